package com.sankuai.magicpage.util;

import android.util.Log;

/**
 * The magic page's log: its steps and failures go to the device log under the given tag.
 */
public final class MagicLogger {
    private static final String TAG = "MagicPage";

    private MagicLogger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /** A step's log; an error one goes out as a warning. */
    public static void log(String tag, String message, boolean error) {
        if (error) {
            Log.w(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
