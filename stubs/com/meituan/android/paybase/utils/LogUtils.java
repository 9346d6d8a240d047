package com.meituan.android.paybase.utils;

import android.util.Log;

// Stands in for the payment SDK's logger: writes to logcat.
public final class LogUtils {
    private LogUtils() {
    }

    public static void log(String message) {
        Log.d("pay", String.valueOf(message));
    }

    public static void logError(String tag, Throwable error) {
        Log.e("pay", tag, error);
    }
}
