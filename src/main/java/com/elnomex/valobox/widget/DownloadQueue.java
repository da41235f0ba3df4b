/*
 * Runs a list of file downloads one at a time into a single directory. startNext builds a task for
 * the item at currentIndex, registers it in the shared DownloadTaskQueue and submits it. The
 * QueueCallback attached to that task later advances currentIndex and calls startNext again. The
 * running flag gates every step, and cancelAll clears it, cancels the registered tasks and resets
 * the index.
 */
package com.elnomex.valobox.widget;

import com.elnomex.valobox.data.FileInfo;

import app.download.DownloadCallback;

import cleanup.TempFileCleaner;
import core.DownloadCore;
import queue.DownloadRunnable;
import queue.DownloadTaskQueue;
import request.CancelNotifier;
import request.DownloadTask;
import request.DownloadTaskBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadQueue {
    public static final int START_INDEX = 0;
    static final String TAG = "VALO_" + DownloadQueue.class.getSimpleName();

    public int currentIndex = START_INDEX;
    public final ArrayList<FileInfo> fileItems;
    public final DownloadListener listener;
    public final String dirPath;
    public boolean running = false;

    public DownloadQueue(DownloadViewCallback listener, String dirPath) {
        this.listener = listener;
        this.dirPath = dirPath;
        this.fileItems = new ArrayList<>();
    }

    /**
     * Cancels every task in the shared DownloadTaskQueue map, not only the ones this queue
     * started. Each task gets status 5 and its future is interrupted. A CancelNotifier runs on the
     * callback executor, and the task's dirPath/fileName.temp file is handed to TempFileCleaner on
     * the background executor.
     */
    public final void cancelAll() {
        ConcurrentHashMap<Integer, DownloadTask> taskMap = DownloadTaskQueue.getInstance().currentTasks;

        for (Map.Entry<Integer, DownloadTask> entry : taskMap.entrySet()) {
            DownloadTask task = entry.getValue();
            if (task != null) {
                task.status = 5;
                if (task.future != null) {
                    task.future.cancel(true);
                }

                DownloadCore.getInstance().executors.callbackExecutor.execute(new CancelNotifier(task));
                String file = task.dirPath + File.separator + task.fileName + ".temp";
                DownloadCore.getInstance().executors.backgroundExecutor.execute(new TempFileCleaner(task.downloadId, file));

                // ConcurrentHashMap allows removal during this iteration without throwing
                // ConcurrentModificationException.
                taskMap.remove(task.downloadId);
            }
        }
        // Clearing running makes late progress or completion callbacks from QueueCallback return
        // early instead of advancing the queue.
        running = false;
        currentIndex = START_INDEX;
        System.out.println("All downloads cancelled and reset.");
    }

    public final void startNext() {
        if (!running) return;

        if (currentIndex < fileItems.size()) {
            String url = fileItems.get(currentIndex).getUrl();
            String fileName = fileItems.get(currentIndex).fileName;
            // The index is captured so that each callback later reports on and advances from this
            // item, whatever currentIndex holds by then.
            int index = currentIndex;

            // 다운로드를 위한 준비 작업
            DownloadTaskBuilder builder = new DownloadTaskBuilder(url, this.dirPath, fileName);
            DownloadTask task = new DownloadTask(builder);
            task.fileNameListener = new DownloadLogListener(fileName);
            task.queueListener = new QueueCallback(index, this, fileName);
            task.eventListener = new QueueCallback(index, this, fileName);
            // An identical url, directory and file name give the same identifier and so the same
            // downloadId, and put then replaces the earlier map entry.
            String identifier = task.url + File.separator + task.dirPath + File.separator + task.fileName;

            // url/경로/파일명의 MD5 해시로 다운로드 ID 생성
            byte[] digest;
            try {
                digest = MessageDigest.getInstance("MD5").digest(identifier.getBytes("UTF-8"));
            } catch (NoSuchAlgorithmException ex) {
                throw new RuntimeException("NoSuchAlgorithmException", ex);
            } catch (UnsupportedEncodingException ex) {
                throw new RuntimeException("UnsupportedEncodingException", ex);
            }

            StringBuilder sb = new StringBuilder(2 * digest.length);
            int i = 0;

            for (int j = digest.length; i < j; ++i) {
                byte b = digest[i];
                int v = b & 255;
                // Pads each byte to two hex digits: 0x0A gives v = 10, written as 0a, and byte -1
                // gives v = 255, written as ff.
                if (v < 16) {
                    sb.append("0");
                }

                sb.append(Integer.toHexString(v));
            }

            // The 32-character hex string is reduced to its int hashCode, which serves as the map
            // key.
            task.downloadId = sb.toString().hashCode();
            DownloadTaskQueue downloadTaskQueue = DownloadTaskQueue.getInstance();
            downloadTaskQueue.currentTasks.put(task.downloadId, task);
            task.status = 1;
            task.sequenceNumber = downloadTaskQueue.sequenceCounter.incrementAndGet();
            task.future = DownloadCore.getInstance().executors.downloadExecutor.submit(new DownloadRunnable(task));

        } else {
            // Reached once the last item's callback sets currentIndex to fileItems.size(), or at
            // once for an empty list. The listener must be a DownloadViewCallback for the cast to
            // succeed.
            running = false;
            if (listener != null) {
                DownloadCallback statusListener = ((DownloadViewCallback) listener).downloadView.statusListener;
                if (statusListener != null) {
                    statusListener.onStatusChanged(5, "");
                }
            }
        }
    }

    public interface DownloadListener {
    }
}
