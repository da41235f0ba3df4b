/*
 * Reacts to status changes of an InfoDownloadDialog's download. A finished download reports true
 * and closes the dialog. A failed one is restarted with the same directory and files before the
 * handler gives up. Progress events are ignored.
 */
package app.dialog;

import android.widget.Toast;

import com.elnomex.valobox.R;
import com.elnomex.valobox.widget.FileDownloadExView;

import app.download.DownloadCallback;

public final class SingleDownloadStatusHandler implements DownloadCallback {

    public final InfoDownloadDialog dialog;
    public SingleDownloadStatusHandler(InfoDownloadDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onStatusChanged(int status, String message) {
        switch (status) {
            // download finished
            case 3: {
                if (dialog.onResult != null)
                    dialog.onResult.accept(Boolean.TRUE);

                dialog.dismiss();
                break;
            }

            // download failed: retry once, then show an error
            case 4: {
                // retryCount starts at 0, so the first failure restarts the download and raises
                // the count to 1; a second failure shows a toast and leaves the dialog open.
                if (dialog.retryCount > 0) {
                    Toast.makeText(dialog.getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                } else {
                    FileDownloadExView view = dialog.binding.downloader.fileDownloader;
                    view.setDownloadFiles(view.dirPath, view.fileItems);
                    view.onButtonClick();
                    ++dialog.retryCount;
                }
                break;
            }
        }
    }

    @Override
    public void onProgress() {

    }
}
