// Stand-in for the code-log SDK's entry: log lines go to the Android log
// (the SDK's upload service is not rebuilt).
package com.dianping.codelog;

import android.util.Log;

public final class CodeLog {
    private CodeLog() {
    }

    public static void error(Class cls, String message) {
        Log.e(cls.getSimpleName(), String.valueOf(message));
    }

    public static void debug(Class cls, String tag, String message) {
        Log.d(cls.getSimpleName(), tag + " " + message);
    }

    public static void warn(Class cls, String message) {
        Log.w(cls.getSimpleName(), String.valueOf(message));
    }

    public static void info(Class cls, String tag, String message) {
        Log.i(cls.getSimpleName(), tag + " " + message);
    }

    public static void g(Class cls, String tag, String message) {
        Log.w(cls.getSimpleName(), tag + " " + message);
    }
}
