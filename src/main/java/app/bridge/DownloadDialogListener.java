/*
 * Handles the answer from the download confirmation dialog on a non-mobile connection. Agreeing
 * opens the download list for the response's files. Declining reports how many files were left
 * undownloaded, with a false flag, and does not open settings.
 */
package app.bridge;

import androidx.core.util.Consumer;

import com.elnomex.valobox.data.InitialDownloadOutputResponseData;
import com.elnomex.valobox.ui.main.MainActivity;

public final class DownloadDialogListener implements Consumer<Boolean> {
    public final DownloadCheckCallback parent;
    public final InitialDownloadOutputResponseData data;

    public DownloadDialogListener(DownloadCheckCallback parent, InitialDownloadOutputResponseData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void accept(Boolean result) {
        if (result) {
            MainActivity.showDownloadList(parent.activity, data.downloadFileList);
        } else {
            parent.activity.sendDownloadableFiles(data.downloadFileList.size(), false);
        }
    }
}
