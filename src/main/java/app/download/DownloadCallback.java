package app.download;

/**
 * Status and progress reports from FileDownloadExView: 1 started, 3 one file completed, 4 one file
 * failed, 5 all files processed.
 */
public interface DownloadCallback {
    /**
     * Only status codes 1, 3, 4 and 5 are documented above.
     */
    void onStatusChanged(int status, String message);

    /**
     * Carries no numbers; the receiver must read the progress state itself.
     */
    void onProgress();
}
