/*
 * Forwards debug, info and error lines to android.util.Log under the caller's tag, each only while
 * the shared flag is on; the flag is volatile, so a change made on one thread reaches logging on
 * the others.
 */
package com.meituan.android.common.performance.utils;

import android.util.Log;

/**
 * Log of the performance module; silent unless PerformanceManager.enableDebug() turned it on.
 */
public class LogUtil {
    private static volatile boolean sEnabled = false;

    public static void enable(boolean enabled) {
        sEnabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (sEnabled) {
            Log.e(tag, msg, throwable);
        }
    }
}
