package queue;

import core.DownloadCore;
import request.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Fetches task.url into "<dir>/<name>.temp" and renames it to "<dir>/<name>" when complete. Events
 * go through the callback executor and are dropped once the task is cancelled.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadTask task;

    public DownloadRunnable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Written under a .temp name, so a partial download never has the final name.
        File temp = new File(task.dirPath, task.fileName + ".temp");
        String error;
        try {
            error = download(temp);
        } catch (IOException e) {
            error = e.toString();
        }
        // On success the temp file was already moved, so this only removes leftovers from a
        // failure or cancel.
        if (error != null || isCancelled()) {
            temp.delete();
        }
        // A retry may already have put a new task under the same ID.
        DownloadTaskQueue.getInstance().currentTasks.remove(task.downloadId, task);
        // A cancelled task reports no end; CancelNotifier tells its start listener instead.
        if (isCancelled()) return;

        String result = error;
        post(() -> {
            if (result == null) {
                task.eventListener.onCompleted();
            } else {
                task.eventListener.onFailed(result);
            }
        });
    }

    /**
     * Returns null when the file is in place (or the task was cancelled), else the error text.
     */
    private String download(File temp) throws IOException {
        // Posted before connecting, so onStarted comes even when the connection fails.
        post(task.fileNameListener::onStarted);
        HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
        try {
            int code = connection.getResponseCode();
            // Any code but 200 fails, e.g. 206 gives "HTTP 206".
            if (code != HttpURLConnection.HTTP_OK) {
                return "HTTP " + code;
            }
            // -1 without a length; done never equals it then, so only the 100 ms rule triggers
            // reports.
            long total = connection.getContentLengthLong();
            long done = 0;
            // Starting at 0 makes the first chunk always reported.
            long lastReport = 0;
            // A failed mkdirs surfaces as FileNotFoundException when the stream opens.
            temp.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                // The cancel check comes before each read; an interrupt also ends the loop.
                for (int n; !isCancelled() && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Progress is reported at most every 100 ms, and once more at the end.
                    long now = System.currentTimeMillis();
                    // E.g. total 1000 with chunks at 0, 40 and 120 ms reports the first and third,
                    // and the final chunk regardless of time.
                    if (now - lastReport >= 100 || done == total) {
                        lastReport = now;
                        // Copied because done keeps changing after the post.
                        long bytes = done;
                        post(() -> task.queueListener.onProgress(bytes, total));
                    }
                }
            }
            // A cancel after the loop leaves the temp file for run to delete.
            if (!isCancelled()) {
                // REPLACE_EXISTING overwrites an older copy of the file.
                Files.move(temp.toPath(), new File(task.dirPath, task.fileName).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return null;
        } finally {
            // Runs on every return and exception.
            connection.disconnect();
        }
    }

    private boolean isCancelled() {
        // volatile status lets this thread see a cancel set elsewhere.
        return task.status == 5 || Thread.currentThread().isInterrupted();
    }

    private void post(Runnable event) {
        DownloadCore.getInstance().executors.callbackExecutor.execute(() -> {
            // Checked again on the main thread, so a cancel after posting still drops the event.
            if (task.status != 5) event.run();
        });
    }
}
