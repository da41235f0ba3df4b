package app.files;

import com.elnomex.valobox.data.FileInfo;
import com.elnomex.valobox.ui.offline.OfflineFileListActivity;

import app.adapter.ListBackedAdapter;

/**
 * The offline file list's adapter; its rows open files through the activity.
 */
public final class DownloadAdapter extends ListBackedAdapter<FileInfo> {
    /**
     * Kept so row holders can open files with this activity as the context.
     */
    public final OfflineFileListActivity activity;

    public DownloadAdapter(OfflineFileListActivity activity) {
        this.activity = activity;
    }
}
