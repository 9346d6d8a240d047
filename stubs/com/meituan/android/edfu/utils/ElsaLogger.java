// Stand-in for the effects SDK's logger: each entry (module, tag, message or throwable) goes to the
// Android log under "module tag"; reports have no backend and are logged the same.
package com.meituan.android.edfu.utils;

import android.util.Log;

public final class ElsaLogger {
    private static volatile boolean offline;

    private ElsaLogger() {
    }

    private static void write(int priority, String module, String tag, Object message) {
        String text = message instanceof Throwable ? Log.getStackTraceString((Throwable) message) : String.valueOf(message);
        Log.println(priority, String.valueOf(module) + tag, text);
    }

    public static void setIsOffline(boolean isOffline) {
        offline = isOffline;
    }

    public static boolean isOffline() {
        return offline;
    }

    public static void verbose(String module, String tag, Object message) {
        write(Log.VERBOSE, module, tag, message);
    }

    public static void a(String module, String tag, Object message) {
        write(Log.DEBUG, module, tag, message);
    }

    public static void d(String module, String tag, Object message) {
        write(Log.DEBUG, module, tag, message);
    }

    public static void debug(String module, String tag, Object message) {
        write(Log.DEBUG, module, tag, message);
    }

    public static void i(String module, String tag, Object message) {
        write(Log.INFO, module, tag, message);
    }

    public static void info(String module, String tag, Object message) {
        write(Log.INFO, module, tag, message);
    }

    public static void log(String module, String tag, Object message) {
        write(Log.INFO, module, tag, message);
    }

    public static void logInfo(String module, String tag, Object message) {
        write(Log.INFO, module, tag, message);
    }

    public static void w(String module, String tag, Object message) {
        write(Log.WARN, module, tag, message);
    }

    public static void warn(String module, String tag, Object message) {
        write(Log.WARN, module, tag, message);
    }

    public static void e(String module, String tag, Object message) {
        write(Log.ERROR, module, tag, message);
    }

    public static void error(String module, String tag, Object message) {
        write(Log.ERROR, module, tag, message);
    }

    public static void error(String module, String tag, Object message, boolean report) {
        write(Log.ERROR, module, tag, message);
    }

    public static void errorWithReport(String module, String tag, Object message, boolean report) {
        write(Log.ERROR, module, tag, message);
    }

    public static void logError(String module, String tag, Object message) {
        write(Log.ERROR, module, tag, message);
    }

    public static void reportError(String module, String tag, Object message, boolean report) {
        write(Log.ERROR, module, tag, message);
    }

    public static void exception(String module, String tag, Object throwable) {
        write(Log.ERROR, module, tag, throwable);
    }

    public static void logException(String module, String tag, Object throwable) {
        write(Log.ERROR, module, tag, throwable);
    }

    public static void logThrowable(String module, String tag, Object throwable) {
        write(Log.ERROR, module, tag, throwable);
    }
}
