package com.meituan.android.phoenix.atom.utils;

/**
 * Short logging calls: a line under a tag and key goes to Logcat (debug builds, as LogUtils2); an
 * error goes to the app's logger with its throwable.
 */
public final class LogUtil {
    public static void log(String tag, String key, String message) {
        LogUtils2.printLog("i", tag, key + ": " + message);
    }

    public static void logError(String tag, Throwable throwable) {
        PhoenixLogger.logThrowable(tag, throwable);
    }
}
