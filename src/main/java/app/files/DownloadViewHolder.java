/*
 * Fills one thumb item row from a FileInfo and opens that file when the row is clicked, using the
 * activity that the adapter holds. The long-click, attach, detach and recycle hooks do nothing.
 */
package app.files;

import android.text.format.Formatter;

import com.elnomex.valobox.data.FileInfo;

import app.adapter.BindableViewHolder;
import app.databinding.ThumbItemBinding;
import app.util.AppFileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One offline file row: name, last-modified date and size; a click opens the file.
 */
public final class DownloadViewHolder extends BindableViewHolder<FileInfo> {
    public final ThumbItemBinding binding;
    public final DownloadAdapter adapter;
    /**
     * Set on each bind, so a click opens the file of the item the row shows now.
     */
    public FileInfo item;

    public DownloadViewHolder(ThumbItemBinding binding, DownloadAdapter adapter) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public void bind(FileInfo item) {
        this.item = item;
        binding.fileName.setText(item.fileName);
        // lastModified is epoch milliseconds, shown as year-month-day hour:minute on a 24-hour
        // clock, in the device's default locale and time zone.
        binding.lastModified.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(item.lastModified)));
        // The size is given in bytes and shown in short form with a unit, such as kB or MB, chosen
        // for its size and the context's locale.
        binding.fileSize.setText(Formatter.formatShortFileSize(itemView.getContext(), item.fileSize));
    }

    @Override
    public void onItemClick() {
        // Passes the file name, not fullFilePath, and uses the adapter's activity as the context.
        AppFileUtils.openFile(adapter.activity, item.fileName);
    }

    @Override
    public void onItemLongClick() {}

    @Override
    public void onAttach() {}

    @Override
    public void onDetach() {}

    @Override
    public void onRecycle() {}
}
