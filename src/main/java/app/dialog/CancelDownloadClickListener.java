/*
 * Handles the cancel button of an InfoDownloadDialog: stops its download view's download, reports
 * false to the result consumer when one is set, then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

public final class CancelDownloadClickListener implements View.OnClickListener {

    public final InfoDownloadDialog dialog;
    public CancelDownloadClickListener(InfoDownloadDialog dialog) {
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
