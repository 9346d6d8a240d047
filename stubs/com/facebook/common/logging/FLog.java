// Stand-in for React Native's log helper (fbcore, not served): to the Android log (i: info;
// e: error).
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
