package com.elnomex.valobox.widget;

import common.DownloadEventListener;

/**
 * Holds the index, queue and file name of a single download so that its events can be tied back to
 * that item.
 */
public final class QueueCallback implements DownloadEventListener {
    public final int index;
    public final DownloadQueue queue;
    public final String fileName;

    public QueueCallback(int inIndex, DownloadQueue inQueue, String inFileName) {
        this.queue = inQueue;
        this.fileName = inFileName;
        this.index = inIndex;
    }

}
