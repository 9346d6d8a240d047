package com.sankuai.wme.asg.util;

import android.util.Log;

/**
 * The ASG module's log: every line goes to the system log under the tag "ASG".
 */
public class LogUtil {
    public static final String TAG = "ASG";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
