package com.meituan.android.paybase.utils;

// Stands in for the payment SDK's second logger: writes to logcat.
public final class LogUtils2 {
    private LogUtils2() {
    }

    public static void log(String message) {
        LogUtils.log(message);
    }

    public static void logError(String tag, Throwable error) {
        LogUtils.logError(tag, error);
    }

    public static void logWithParams(String message, java.util.Map<String, Object> params) {
        LogUtils.log(message + " " + params);
    }

    public static void warn(String tag, String message) {
        android.util.Log.w("pay", tag + ": " + message);
    }
}
