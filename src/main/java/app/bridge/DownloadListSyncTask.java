/*
 * Reloads the stored file-to-checksum list into the activity's fileChecksums map by clearing and
 * refilling the same map object rather than replacing it. pageLoaded is set before the empty
 * message 0 goes to the activity's handler, so the code that handles that message sees it as true.
 */
package app.bridge;

import com.elnomex.valobox.ui.main.MainActivity;

import app.state.DownloadStateStore;

import java.util.HashMap;

public final class DownloadListSyncTask implements Runnable {
    public final MainActivity activity;

    public DownloadListSyncTask(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        HashMap<String, String> download = DownloadStateStore.loadInitialDownloadList();
        MainActivity act = activity;
        HashMap<String, String> fileChecksums = act.fileChecksums;
        fileChecksums.clear();
        fileChecksums.putAll(download);
        act.pageLoaded = true;
        act.handler.sendEmptyMessage(0);
    }
}
