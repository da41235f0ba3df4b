/*
 * Mutable record of one download. The URL, directory and file name come fixed from the builder,
 * and the ID, status, future, sequence number and listeners are assigned afterwards.
 */
package request;

import common.DownloadEventListener;
import common.DownloadProgressListener;
import common.DownloadStartListener;

import java.util.concurrent.Future;

/**
 * One file's download; status 1 is queued and 5 cancelled, the latter read by the download thread.
 */
public final class DownloadTask {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public int downloadId;
    /**
     * Volatile, so a cancel written on another thread is seen by the download loop and by the
     * events already posted.
     */
    public volatile int status;
    /**
     * Handle to the submitted run, which can be used to interrupt it.
     */
    public Future<?> future;
    public int sequenceNumber;
    public DownloadStartListener fileNameListener;
    public DownloadProgressListener queueListener;
    public DownloadEventListener eventListener;

    public DownloadTask(DownloadTaskBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }
}
