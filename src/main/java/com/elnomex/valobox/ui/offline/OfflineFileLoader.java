/*
 * Rebuilds the offline list in place. It clears the activity's offlineFiles, adds one FileInfo for
 * each entry in the files folder, sorts the list, and then signals the activity's handler so the
 * screen can show it. The handler reads the same list object that this runnable filled.
 */
package com.elnomex.valobox.ui.offline;

import com.elnomex.valobox.data.FileInfo;

import app.util.AppFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Fills the activity's offlineFiles from the app's files folder, sorted by name, then sends
 * message 0 to its handler.
 */
public final class OfflineFileLoader implements Runnable {
    public final OfflineFileListActivity activity;

    public OfflineFileLoader(OfflineFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This is the activity's own list, not a copy, so clearing it and adding to it change what
        // the screen will show.
        ArrayList<FileInfo> files = activity.offlineFiles;
        files.clear();
        File[] list = AppFileUtils.listFiles();
        // A null listing leaves the list empty, but it is still sorted and the handler is still
        // signalled.
        if (list != null) {
            for (File file : list) {
                String name = file.getName();
                // The extension is the text after the last dot: "report.v2.pdf" gives "pdf", while
                // "README" and "notes." both give "".
                files.add(new FileInfo.Builder()
                        .fileName(name)
                        .fileSize(file.length())
                        .fileExt(name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "")
                        .lastModified(file.lastModified())
                        .fullFilePath(file.getAbsolutePath())
                        .build());
            }
        }
        // Uses FileInfo's natural ordering, so FileInfo has to be Comparable.
        Collections.sort(files);
        // The message carries no data, and the handler reads offlineFiles itself.
        activity.handler.sendEmptyMessage(0);
    }
}
