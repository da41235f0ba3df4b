package core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Holds the executors shared by all downloads.
 */
public final class DownloadCore {
    private static final DownloadCore INSTANCE = new DownloadCore();

    public final DownloadExecutors executors = new DownloadExecutors();

    public static DownloadCore getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads and temp file deletion run on daemon threads; callbacks run on the main thread
     * because listeners touch views.
     */
    public static final class DownloadExecutors {
        private static final ThreadFactory DAEMON = r -> {
            // Daemon threads do not keep the JVM alive at exit.
            Thread thread = new Thread(r, "download");
            thread.setDaemon(true);
            return thread;
        };

        /**
         * At most three files download at once; further tasks wait in the pool's queue.
         */
        public final ExecutorService downloadExecutor = Executors.newFixedThreadPool(3, DAEMON);
        /**
         * One thread, so temp file deletions run one at a time, in order.
         */
        public final Executor backgroundExecutor = Executors.newSingleThreadExecutor(DAEMON);
        /**
         * A Handler only wraps the main looper, so making one per call is cheap.
         */
        public final Executor callbackExecutor = r -> new Handler(Looper.getMainLooper()).post(r);
    }
}
