// Stand-in for the ride location client's logger: lines go to the Android log.
package com.meituan.qcs.android.location.client.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "QcsLocationClient";

    private LogUtils() {
    }

    public static boolean isLogEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
