/*
 * Writes debug and error lines under the tag "Locate"; each call checks the volatile flag first,
 * so setting it on any thread turns every later line on or off.
 */
package com.meituan.android.common.locate.util;

import android.util.Log;

/**
 * Debug log of the location module; silent until the app turns it on.
 */
public class LogUtils {
    private static final String TAG = "Locate";
    private static volatile boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void d(String msg) {
        if (logEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void log(Throwable throwable) {
        // With no source, the error line's message is an empty string.
        log(null, throwable);
    }

    public static void log(Class<?> source, Throwable throwable) {
        if (logEnabled) {
            Log.e(TAG, source == null ? "" : source.getSimpleName(), throwable);
        }
    }
}
