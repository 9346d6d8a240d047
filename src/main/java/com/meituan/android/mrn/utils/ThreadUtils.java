package com.meituan.android.mrn.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
