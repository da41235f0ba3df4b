/*
 * Holds the view that a DownloadQueue reports to, reached by casting the queue's listener.
 */
package com.elnomex.valobox.widget;

public final class DownloadViewCallback implements DownloadQueue.DownloadListener {
    public final FileDownloadExView downloadView;

    public DownloadViewCallback(FileDownloadExView downloadView) {
        this.downloadView = downloadView;
    }
}
