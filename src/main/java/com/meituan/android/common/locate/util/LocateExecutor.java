package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The location module's work thread: broadcasts and timers hand their work to it, to run in order
 * off the thread they came on. {@code handler} posts (and delays) onto it.
 */
public class LocateExecutor {
    private static volatile LocateExecutor instance;
    public final Handler handler;

    private LocateExecutor() {
        HandlerThread thread = new HandlerThread("locate-executor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static LocateExecutor getInstance() {
        if (instance == null) {
            synchronized (LocateExecutor.class) {
                if (instance == null) {
                    instance = new LocateExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        handler.post(runnable);
    }

    public void execute(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
