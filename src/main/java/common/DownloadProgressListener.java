package common;

/**
 * Told on the callback executor how many bytes of one download have arrived; totalBytes is -1 when
 * the server sends no length.
 */
public interface DownloadProgressListener {
    /**
     * Reports come at most every 100 ms, plus one when downloadedBytes reaches totalBytes.
     */
    void onProgress(long downloadedBytes, long totalBytes);
}
