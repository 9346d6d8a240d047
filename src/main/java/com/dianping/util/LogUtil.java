package com.dianping.util;

import android.util.Log;

/**
 * Debug and error logging, to the Android log.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
