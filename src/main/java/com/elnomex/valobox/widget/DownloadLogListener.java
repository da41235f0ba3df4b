/*
 * Start listener that does nothing but log, under DownloadQueue's tag, when the download of a
 * named file starts or is cancelled.
 */
package com.elnomex.valobox.widget;

import android.util.Log;

import common.DownloadStartListener;

/**
 * Logs the start and the cancelling of one file's download.
 */
public final class DownloadLogListener implements DownloadStartListener {
    /**
     * Used only in the log text.
     */
    public final String fileName;

    public DownloadLogListener(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void onStarted() {
        Log.d(DownloadQueue.TAG, "Download started: " + fileName);
    }

    @Override
    public void onCancelled() {
        Log.d(DownloadQueue.TAG, "Download cancelled: " + fileName);
    }
}
