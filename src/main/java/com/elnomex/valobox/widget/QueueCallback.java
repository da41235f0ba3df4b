/*
 * Per-file listener that turns download events into view updates and advances its DownloadQueue.
 * Each instance remembers its item index and creation time. Progress goes to the view's
 * updateProgress. Completion (status 3) or failure (status 4) goes to the status listener, and
 * then the next item is started.
 */
package com.elnomex.valobox.widget;

import app.download.DownloadCallback;
import common.DownloadEventListener;
import common.DownloadProgressListener;

public final class QueueCallback implements DownloadEventListener, DownloadProgressListener {
    public final int index;
    public final DownloadQueue queue;
    public final String fileName;
    /**
     * Set when startNext builds the task, so speed is measured from that moment.
     */
    private final long startTime = System.currentTimeMillis();

    public QueueCallback(int inIndex, DownloadQueue inQueue, String inFileName) {
        this.queue = inQueue;
        this.fileName = inFileName;
        this.index = inIndex;
    }

    @Override
    public void onCompleted() {
        report(3, fileName);
    }

    @Override
    public void onFailed(String error) {
        report(4, error);
    }

    /**
     * The view's progress takes the item index and the file count.
     */
    @Override
    public void onProgress(long downloadedBytes, long totalBytes) {
        if (!queue.running) return;
        // Example: 512000 of 1024000 bytes gives 50; an unknown or zero total gives 0.
        int percent = totalBytes > 0 ? (int) (downloadedBytes * 100 / totalBytes) : 0;
        // Average KB/s since creation: 2048000 bytes after 2000 ms give 1024000 bytes/s, which
        // divided by 1024 is 1000. Math.max avoids dividing by zero.
        long speed = downloadedBytes * 1000 / Math.max(1, System.currentTimeMillis() - startTime) / 1024;
        view().updateProgress(index, queue.fileItems.size(), percent, speed + " KB/s");
    }

    /**
     * Reports the file's status, then moves the queue to the next file; a cancelled queue reports
     * nothing.
     */
    private void report(int status, String message) {
        if (!queue.running) return;
        DownloadCallback statusListener = view().statusListener;
        if (statusListener != null) {
            statusListener.onStatusChanged(status, message);
        }
        queue.currentIndex = index + 1;
        queue.startNext();
    }

    private FileDownloadExView view() {
        return ((DownloadViewCallback) queue.listener).downloadView;
    }
}
