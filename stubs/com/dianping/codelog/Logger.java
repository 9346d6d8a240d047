// Stand-in for the code-log SDK's logger: entries go to the Android log (the upload service is
// not rebuilt).
package com.dianping.codelog;

import android.content.Context;
import android.util.Log;

import com.meituan.android.singleton.ApplicationSingleton;

public final class Logger {
    public static void info(Class cls, String tag, String message) {
        Log.i(cls.getSimpleName(), tag + " " + message);
    }

    public static void info(Class cls, String message) {
        Log.i(cls.getSimpleName(), message);
    }

    public static void error(Class cls, String tag, String message) {
        Log.e(cls.getSimpleName(), tag + " " + message);
    }

    public static void e(Class cls, String message) {
        Log.e(cls.getSimpleName(), message);
    }

    public static void d(Class cls, String[] tags, String message) {
        Log.d(cls.getSimpleName(), java.util.Arrays.toString(tags) + " " + message);
    }

    private Logger() {
    }

    public static void log(Class cls, String tag, String message) {
        Log.i(cls.getSimpleName(), tag + " " + message);
    }

    /** The context the SDK logs for: the app's. */
    public static Context getContext() {
        return ApplicationSingleton.getInstance();
    }

    public static void error(Class cls, String message) {
        Log.e(cls.getSimpleName(), message);
    }

    public static void infoWithTag(Class cls, String tag, String message) {
        Log.i(cls.getSimpleName(), tag + " " + message);
    }

    public static void errorWithTag(Class cls, String tag, String message) {
        Log.e(cls.getSimpleName(), tag + " " + message);
    }
}
