// Stand-in for React Native's log helper (fbcore, not served): to the Android log (l: info;
// g, x: error).
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static void g(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void l(String tag, String message) {
        Log.i(tag, message);
    }

    public static void x(String tag, String message) {
        Log.e(tag, message);
    }
}
