/*
 * A lazily made singleton of two prestarted workers that take tasks straight from a shared deque,
 * so work is queued by adding to the deque instead of going through the executor.
 */
package com.meituan.android.common.locate.util;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The location module's worker threads. Tasks run in the order they were queued; an urgent task
 * goes to the head of the queue.
 */
public class LocateThreadPool {
    private static final int THREADS = 2;
    private static volatile LocateThreadPool instance;
    private final LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
    private final ThreadPoolExecutor executor;

    private LocateThreadPool() {
        executor = new ThreadPoolExecutor(THREADS, THREADS, 0L, TimeUnit.MILLISECONDS, queue);
        // Needed because submit bypasses execute: without started core threads, nothing would take
        // tasks off the deque.
        executor.prestartAllCoreThreads();
    }

    public static LocateThreadPool getInstance() {
        if (instance == null) {
            synchronized (LocateThreadPool.class) {
                if (instance == null) {
                    instance = new LocateThreadPool();
                }
            }
        }
        return instance;
    }

    public void submit(Runnable runnable) {
        // The deque is unbounded, so offer never refuses a task.
        queue.offer(runnable);
    }

    public void submitByPriority(Runnable runnable, boolean urgent) {
        if (urgent) {
            // The task goes ahead of every waiting one, but still waits for a worker if both are
            // busy.
            queue.offerFirst(runnable);
        } else {
            queue.offer(runnable);
        }
    }
}
