package com.dianping.base.push.pushservice;

import android.util.Log;

/**
 * The push SDK's log sink (the app may hand in its own, e.g. one that writes to Logan); the SDK's
 * own lines go to the Android log under the caller's tag.
 */
public interface PushLogger {
    void log(String message);

    static void logMessage(String tag, String message) {
        Log.i(tag, message);
    }

    static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
