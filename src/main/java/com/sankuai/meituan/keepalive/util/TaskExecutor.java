package com.sankuai.meituan.keepalive.util;

import java.util.concurrent.Executors;

/**
 * Runs keep-alive tasks off the caller's thread, one scheduler per thread type.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final Scheduler2 background = new ExecutorScheduler(Executors.newSingleThreadExecutor());

    public enum ThreadType {
        BACKGROUND
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(ThreadType type, Runnable task) {
        background.execute(task);
    }
}
