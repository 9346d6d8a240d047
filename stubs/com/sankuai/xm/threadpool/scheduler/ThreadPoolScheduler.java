// Stand-in for the IM SDK's thread pool: runs tasks on a shared background pool, or on the main
// thread.
package com.sankuai.xm.threadpool.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolScheduler {
    private static final ThreadPoolScheduler INSTANCE = new ThreadPoolScheduler();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolScheduler getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    // Runs the task on the main thread.
    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
