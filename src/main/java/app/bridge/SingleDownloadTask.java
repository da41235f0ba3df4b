/*
 * Runs on the UI thread to download one file through an InfoDownloadDialog that cannot be
 * cancelled, passing the file's info as JSON in the builder's url field. Before the download, the
 * file's entry is removed from the stored list. Only a successful download puts the entry back
 * with the new checksum, so after a failed download the file is no longer listed.
 */
package app.bridge;

import com.elnomex.valobox.data.BridgeParam;
import com.elnomex.valobox.data.FileInfo;
import com.elnomex.valobox.ui.main.MainActivity;

import app.dialog.InfoDownloadDialog;
import app.dialog.InfoDownloadDialog.InfoDownloadBuilder;
import app.state.DownloadStateStore;
import app.util.JsonParser;
import app.util.PreferenceStore;

import java.util.HashMap;

public final class SingleDownloadTask implements Runnable {
    public final AppBridge appBridge;
    public final BridgeParam param;

    public SingleDownloadTask(AppBridge bridge, BridgeParam param) {
        this.appBridge = bridge;
        this.param = param;
    }

    @Override
    public void run() {
        AppBridge bridge = appBridge;
        BridgeParam bp = param;
        try {
            bridge.activity.setPendingJs(bp.callbackfunc);
            FileInfo fi = bp.fileInfo;
            HashMap<String, String> map = DownloadStateStore.loadInitialDownloadList();
            // A null fileInfo throws here, and the catch below turns that into a report of 0 and
            // false.
            map.remove(fi.fileName);
            PreferenceStore.putPreference("sp_initial_download_list", JsonParser.toJsonString(map));
            InfoDownloadBuilder builder = new InfoDownloadBuilder(bridge.activity);
            builder.url = JsonParser.toJsonString(bp.fileInfo);
            builder.cancelable = false;
            builder.callback = success -> {
                if (success) {
                    // The stored list is read again instead of reusing map, so changes saved while
                    // the dialog was open are kept.
                    HashMap<String, String> stored = DownloadStateStore.loadInitialDownloadList();
                    stored.put(fi.fileName, fi.checksum);
                    PreferenceStore.putPreference("sp_initial_download_list", JsonParser.toJsonString(stored));
                    bridge.activity.sendDownloadableFiles(0, true);
                } else {
                    bridge.activity.sendDownloadableFiles(0, false);
                }
            };
            InfoDownloadDialog dialog = builder.build();
            if (dialog != null) dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity act = bridge.activity;
            if (act != null) {
                act.sendDownloadableFiles(0, false);
            }
        }
    }
}
