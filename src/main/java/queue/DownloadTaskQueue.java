/*
 * Process-wide singleton that holds the running download tasks by ID and a counter for sequence
 * numbers. The concurrent map lets download threads remove their tasks while other threads add
 * tasks.
 */
package queue;

import request.DownloadTask;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The running tasks of all queues, keyed by download ID.
 */
public final class DownloadTaskQueue {
    private static final DownloadTaskQueue INSTANCE = new DownloadTaskQueue();

    public final ConcurrentHashMap<Integer, DownloadTask> currentTasks = new ConcurrentHashMap<>();
    public final AtomicInteger sequenceCounter = new AtomicInteger();

    public static DownloadTaskQueue getInstance() {
        return INSTANCE;
    }
}
