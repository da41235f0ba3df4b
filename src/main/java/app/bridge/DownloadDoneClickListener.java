/*
 * Click handler that stops the running download, hides the download container and reports how many
 * files did not finish. The count is the files not yet reached plus those that failed: with 10
 * files, downloadIndex 7 and one pending failure, it reports 3 + 1 = 4 with false. downloadIndex
 * is reset only after that count is taken.
 */
package app.bridge;

import android.view.View;

import com.elnomex.valobox.ui.main.MainActivity;

import java.util.ArrayList;

public final class DownloadDoneClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ArrayList list;

    public DownloadDoneClickListener(MainActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        MainActivity act = activity;
        act.binding.downloadInclude.fileDownloader.cancelDownload();
        act.binding.container.setVisibility(View.GONE);
        int processed = list.size() - act.downloadIndex;
        int failed = act.pendingFiles.size();
        act.sendDownloadableFiles(processed + failed, false);
        act.downloadIndex = 0;
    }
}
