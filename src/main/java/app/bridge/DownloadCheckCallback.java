/*
 * Receives the server's answer to the check for files to download and turns it into a confirmation
 * dialog. A response with resultCode 200 first deletes every file in deleteFileList. It then
 * either reports that all files are up to date or asks the user to start downloading the files in
 * downloadFileList. On a mobile-data connection the dialog adds a cost warning, and its cancel
 * button leads to settings through CellularDownloadListener; otherwise DownloadDialogListener
 * handles the choice. Failures and errors hide the loading view, show a toast and report 0 with a
 * false flag.
 */
package app.bridge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.util.Consumer;

import com.elnomex.valobox.R;
import com.elnomex.valobox.config.ValoApplication;
import com.elnomex.valobox.data.FileInfo;
import com.elnomex.valobox.data.InitialDownloadOutputResponseData;
import com.elnomex.valobox.ui.main.MainActivity;

import app.dialog.ConfirmDialog;
import network.ResultCallback;
import app.util.AppFileUtils;

public final class DownloadCheckCallback implements ResultCallback<InitialDownloadOutputResponseData> {
    public final MainActivity activity;

    public DownloadCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(InitialDownloadOutputResponseData data) {
        MainActivity act = activity;
        act.showLoading(false);
        // A null body only hides the loading view; nothing is reported through
        // sendDownloadableFiles.
        if (data == null) {
            return;
        }
        // resultCode is compared as the string 200. Any other value shows the server's message and
        // reports 0 and false.
        if (!data.resultCode.equals("200")) {
            Toast.makeText(act, data.resultMessage, Toast.LENGTH_SHORT).show();
            act.sendDownloadableFiles(0, false);
            return;
        }

        // Deletions happen before the download list is checked, so they apply even when nothing
        // new needs downloading.
        if (data.deleteFileList != null && data.deleteFileList.size() > 0) {
            for (FileInfo fi : data.deleteFileList) {
                AppFileUtils.deleteFile(fi.fileName);
            }
        }

        if (data.downloadFileList == null || data.downloadFileList.size() == 0) {
            Toast.makeText(act, R.string.all_files_are_up_to_date, Toast.LENGTH_SHORT).show();
            act.sendDownloadableFiles(0, true);
            return;
        }

        // The active network is stored on the activity. A null network, or any type other than
        // mobile, counts as not cellular and leads to the plain dialog.
        ConnectivityManager cm = (ConnectivityManager) ValoApplication.appContext
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        act.networkInfo = cm.getActiveNetworkInfo();
        boolean isCell = act.networkInfo != null
            && act.networkInfo.isConnectedOrConnecting()
            && act.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        String dlTitle;
        String dlMessage;
        String okMsg;
        String cancelMsg;
        ConfirmDialog dlg;
        Consumer<Boolean> listener;
        if (isCell) {
            dlTitle = act.getString(R.string.download_title);
            // For a list of 3 files the message is formatted with the text 3, and the cost warning
            // follows on a new line.
            dlMessage = act.getString(R.string.download_message, "" + data.downloadFileList.size())
                + "\n" + act.getString(R.string.downloading_via_3g4g_will_cost_you);
            okMsg = act.getString(R.string.download);
            cancelMsg = act.getString(R.string.move_setting);
            listener = new CellularDownloadListener(this, data);
            dlg = new ConfirmDialog(act);
        } else {
            dlTitle = act.getString(R.string.download_title);
            dlMessage = act.getString(R.string.download_message, "" + data.downloadFileList.size());
            okMsg = act.getString(R.string.download);
            cancelMsg = act.getString(R.string.cancel);
            listener = new DownloadDialogListener(this, data);
            dlg = new ConfirmDialog(act);
        }
        dlg.binding.title.text.setText(dlTitle);
        dlg.binding.message.messageView.setText(dlMessage);
        dlg.binding.buttons.okButton.setText(okMsg);
        dlg.binding.buttons.cancelButton.setText(cancelMsg);
        dlg.onResult = listener;
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // the two buttons are the only way to close it.
        dlg.setCancelable(false);
        dlg.show();
    }

    @Override
    public void onFailure(int code) {
        MainActivity act = activity;
        Log.e("VALO_MainActivity", "checkDownloadableFiles : onFailure : " + code);
        act.showLoading(false);
        Toast.makeText(act, R.string.failed, Toast.LENGTH_SHORT).show();
        act.sendDownloadableFiles(0, false);
    }

    @Override
    public void onError(Throwable t) {
        MainActivity act = activity;
        Log.e("VALO_MainActivity", "checkDownloadableFiles : onError : " + t.toString());
        act.showLoading(false);
        Toast.makeText(act, R.string.failed, Toast.LENGTH_SHORT).show();
        act.sendDownloadableFiles(0, false);
    }
}
