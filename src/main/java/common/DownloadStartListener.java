package common;

/**
 * Told on the callback executor when one download starts and when it is cancelled.
 */
public interface DownloadStartListener {
    void onStarted();

    /**
     * A cancelled download gets this and no completion or failure event.
     */
    void onCancelled();
}
