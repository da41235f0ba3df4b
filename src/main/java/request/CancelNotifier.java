package request;

/**
 * Tells a cancelled task's start listener that it was cancelled.
 */
public final class CancelNotifier implements Runnable {
    public final DownloadTask task;

    public CancelNotifier(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Calls the listener directly, on whatever thread runs this.
        task.fileNameListener.onCancelled();
    }
}
