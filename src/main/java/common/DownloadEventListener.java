package common;

/**
 * Told on the callback executor how one download ended.
 */
public interface DownloadEventListener {
    void onCompleted();

    /**
     * error is the download's text, e.g. "HTTP 404" or an IOException's text.
     */
    void onFailed(String error);
}
