// Stand-in for React Native's log helper (fbcore, not served): g logs an error with its throwable.
package com.facebook.common.logging;

import android.util.Log;

public class FLog {
    public static void g(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
