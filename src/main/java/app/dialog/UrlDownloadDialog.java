/*
 * Untitled download dialog on a transparent background. Its builder turns a url and a file name
 * into one FileInfo, points the download view at the app's external files directory, starts the
 * download, and hooks up cancel and status handling. The result consumer hears true when the
 * download finishes, and false when it is cancelled or no url was given. The caller shows the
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

public final class UrlDownloadDialog extends AppCompatDialog {

    private static final String TAG = "VALO_" + UrlDownloadDialog.class.getSimpleName();

    public static final int NO_ERROR = 0;

    public DownloadBindingBase binding;
    public Consumer<Boolean> onResult;
    /**
     * Counts failed attempts so far; DownloadStatusHandler reads and raises it to allow one
     * restart.
     */
    public int retryCount;


    public UrlDownloadDialog(Context context) {
        super(context);

        this.retryCount = 0;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_valo_download, null, false);
        setContentView(binding.getRoot());

        binding.downloader.orangeButton.cancelButton.setText(R.string.cancel);
    }


    public static final class UrlDownloadBuilder {
        public final Context context;

        public Consumer<Boolean> callback;
        public String url;
        public String fileName;
        /**
         * Passed to setCancelable, so false stops the back key from cancelling the dialog.
         */
        public boolean cancelable;

        public UrlDownloadBuilder(MainActivity mainActivity) {
            this.context = mainActivity;
            // Defaults to an empty name, so a builder whose fileName is never set still hands a
            // non-null name to FileInfo.
            this.fileName = "";
        }

        public UrlDownloadDialog build() {
            final UrlDownloadDialog dialog = new UrlDownloadDialog(context);

            // The fields are read into locals once, so the check and the FileInfo below see the
            // same values.
            final String url = this.url;
            final String fileName = this.fileName;

            // With no url the callback is told false and no dialog is returned.
            if (url == null || url.equals("")) {
                if (this.callback != null)
                    this.callback.accept(Boolean.FALSE);
                dialog.dismiss();
                return null;
            }

            final String path = AppFileUtils.getExternalFilesDirPath();
            final DownloadBindingBase binding = dialog.binding;
            binding.downloader.orangeButton.cancelButton.setOnClickListener(new DownloadCancelListener(dialog));


            final ArrayList<FileInfo> infos = new ArrayList<>();

            // fullFilePath carries the url itself; the download view takes it together with the
            // target directory from AppFileUtils.
            final FileInfo info = new FileInfo();
                info.fullFilePath = url;
                info.fileName = fileName;
                infos.add(info);

            binding.downloader.fileDownloader.setDownloadFiles(path, infos);
            binding.downloader.fileDownloader.onButtonClick();


            binding.downloader.fileDownloader.setOnDownloadStatusChangedListener(new DownloadStatusHandler(dialog));

            dialog.onResult = this.callback;
            dialog.setCancelable(this.cancelable);

            return dialog;
        }
    }
}
