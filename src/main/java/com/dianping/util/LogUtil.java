package com.dianping.util;

import android.util.Log;

/**
 * Debug logging, to the Android log.
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
