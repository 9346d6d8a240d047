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
}
