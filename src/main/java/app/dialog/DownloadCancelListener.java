/*
 * Handles the cancel button of a UrlDownloadDialog: stops its download view's download, reports
 * false to the result consumer when one is set, then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class DownloadCancelListener implements View.OnClickListener {

    public final UrlDownloadDialog dialog;
    public DownloadCancelListener(UrlDownloadDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        dialog.binding.downloader.fileDownloader.cancelDownload();
        if (dialog.onResult != null)
            dialog.onResult.accept(Boolean.FALSE);
        dialog.dismiss();
    }

}
