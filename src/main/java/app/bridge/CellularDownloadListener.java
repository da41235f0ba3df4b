/*
 * Handles the answer from the download confirmation dialog shown on a mobile-data connection.
 * Agreeing opens the download list for the files in the server response. Declining opens the
 * wireless settings screen with request code 0 and reports the number of waiting files with a
 * false flag through sendDownloadableFiles.
 */
package app.bridge;

import android.content.Intent;
import android.provider.Settings;

import androidx.core.util.Consumer;

import com.elnomex.valobox.data.InitialDownloadOutputResponseData;
import com.elnomex.valobox.ui.main.MainActivity;

public final class CellularDownloadListener implements Consumer<Boolean> {
    public final DownloadCheckCallback parent;
    public final InitialDownloadOutputResponseData data;

    public CellularDownloadListener(DownloadCheckCallback parent, InitialDownloadOutputResponseData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void accept(Boolean result) {
        if (result) {
            MainActivity.showDownloadList(parent.activity, data.downloadFileList);
        } else {
            parent.activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
            parent.activity.sendDownloadableFiles(data.downloadFileList.size(), false);
        }
    }
}
