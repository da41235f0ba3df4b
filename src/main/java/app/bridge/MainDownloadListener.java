/*
 * Receives status updates from the file downloader during a multi-file download and keeps the
 * activity's downloadIndex in step with the position in the file list. Each completed file's
 * checksum goes into fileChecksums, and the whole map is saved as JSON under
 * sp_initial_download_list at once, so the stored list grows one file at a time. Failed files
 * collect in pendingFiles. The final state hides the download view and reports the failure count.
 */
package app.bridge;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.elnomex.valobox.R;
import com.elnomex.valobox.data.FileInfo;
import com.elnomex.valobox.ui.main.MainActivity;

import app.state.DownloadStateStore;
import app.util.JsonParser;
import app.util.PreferenceStore;
import app.download.DownloadCallback;

import java.util.ArrayList;

public final class MainDownloadListener implements DownloadCallback {
    public final MainActivity activity;
    public final ArrayList<FileInfo> list;

    public MainDownloadListener(MainActivity activity, ArrayList<FileInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onProgress() {}

    // states: 1 reset index, 3 one file completed, 4 one file failed, 5 all files processed
    @Override
    public void onStatusChanged(int state, String message) {
        MainActivity act = activity;
        if (state == 1) {
            act.downloadIndex = 0;
            return;
        }
        if (state == 2) {
            return;
        }
        if (state == 3) {
            // An index at or past the end of the list means more completions than files; this is
            // only logged, and the index stays as it is.
            if (act.downloadIndex >= list.size()) {
                Log.e("VALO_MainActivity",
                    "MAIN Download is TYPE_COMPLETED error: mDownloadIndex = " + act.downloadIndex + " " + message);
                return;
            }
            FileInfo info = list.get(act.downloadIndex);
            Log.i("VALO_MainActivity", "MAIN TYPE_COMPLETED : index =" + act.downloadIndex + " " + info.fileName + " / chkSum = " + info.checksum);
            // An existing entry for the same file name is overwritten with the newer checksum.
            act.fileChecksums.put(info.fileName, info.checksum);
            String downJson = JsonParser.toJsonString(act.fileChecksums);
            PreferenceStore.putPreference("sp_initial_download_list", downJson);
            MainActivity.incrementDownloadIndex(act);
            return;
        }
        if (state == 4) {
            if (act.downloadIndex >= list.size()) {
                Log.e("VALO_MainActivity", "MAIN Download is failed TYPE_FAILED: mDownloadIndex = " + act.downloadIndex + " " + message);
                return;
            }
            FileInfo info = list.get(act.downloadIndex);
            act.pendingFiles.add(info);
            MainActivity.incrementDownloadIndex(act);
            return;
        }
        if (state != 5) {
            return;
        }
        DownloadStateStore.loadInitialDownloadList();
        act.binding.downloadInclude.fileDownloader.cancelDownload();
        act.binding.container.setVisibility(View.GONE);
        ArrayList<FileInfo> failedList = act.pendingFiles;
        // With three files of which one failed, pendingFiles holds one entry and the page gets 1
        // and false; with no failures it gets 0 and true.
        if (failedList.size() == 0) {
            Toast.makeText(act, R.string.all_files_are_up_to_date, Toast.LENGTH_SHORT).show();
            act.sendDownloadableFiles(0, true);
        } else {
            act.sendDownloadableFiles(failedList.size(), false);
        }
    }
}
