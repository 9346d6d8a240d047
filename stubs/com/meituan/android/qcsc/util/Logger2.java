// Stand-in for the ride base SDK's log helper: lines go to the device log.
package com.meituan.android.qcsc.util;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "qcsc";

    private Logger2() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
