/*
 * Untitled download dialog on a transparent background. Its builder parses a JSON string into one
 * FileInfo, points the download view at the app's external files directory, starts the download,
 * and hooks up cancel and status handling. The result consumer hears true when the download
 * finishes, and false when it is cancelled or the JSON cannot be parsed. The caller shows the
 * dialog that build returns.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;

import com.elnomex.valobox.R;
import com.elnomex.valobox.data.FileInfo;
import com.elnomex.valobox.ui.main.MainActivity;

import java.util.ArrayList;

import app.databinding.DownloadBindingBase;
import app.util.AppFileUtils;
import app.util.JsonParser;

public final class InfoDownloadDialog extends AppCompatDialog {

    private static final String TAG = "VALO_" + InfoDownloadDialog.class.getSimpleName();

    public static final int NO_ERROR = 0;

    public DownloadBindingBase binding;
    public Consumer<Boolean> onResult;
    /**
     * Counts failed attempts so far; SingleDownloadStatusHandler reads and raises it to allow one
     * restart.
     */
    public int retryCount;


    public InfoDownloadDialog(Context context) {
        super(context);

        this.retryCount = 0;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_valo_download, null, false);
        setContentView(binding.getRoot());

        binding.downloader.orangeButton.cancelButton.setText(R.string.cancel);
    }


    public static final class InfoDownloadBuilder {
        public final Context context;

        public Consumer<Boolean> callback;
        /**
         * Read by build as JSON text and parsed into a FileInfo.
         */
        public String url;
        /**
         * Passed to setCancelable, so false stops the back key from cancelling the dialog.
         */
        public boolean cancelable;

        public InfoDownloadBuilder(MainActivity mainActivity) {
            this.context = mainActivity;
        }

        public InfoDownloadDialog build() {
            // The dialog is made before the JSON is checked, so the failure path dismisses a
            // dialog that was never shown.
            final InfoDownloadDialog dialog = new InfoDownloadDialog(context);

            // A null result means the JSON could not be turned into a FileInfo: the callback is told
            // false and no dialog is returned.
            final FileInfo info = JsonParser.fromJsonString(this.url, FileInfo.class);
            if (info == null) {
                if (this.callback != null)
                    this.callback.accept(Boolean.FALSE);
                dialog.dismiss();
                return null;
            }

            final String path = AppFileUtils.getExternalFilesDirPath();
            final DownloadBindingBase binding = dialog.binding;
            binding.downloader.orangeButton.cancelButton.setOnClickListener(new CancelDownloadClickListener(dialog));

            final ArrayList<FileInfo> infos = new ArrayList<>();
            infos.add(info);

            // The download view gets a one-item list: the target directory plus the single parsed
            // file.
            binding.downloader.fileDownloader.setDownloadFiles(path, infos);
            binding.downloader.fileDownloader.onButtonClick();


            binding.downloader.fileDownloader.setOnDownloadStatusChangedListener(new SingleDownloadStatusHandler(dialog));

            dialog.onResult = this.callback;
            dialog.setCancelable(this.cancelable);

            return dialog;
        }
    }
}
