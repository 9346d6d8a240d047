package com.meituan.android.qcsc.business.util;

import android.util.Log;

/**
 * The ride module's outcome reports (a module, the step, and why it failed) go to the device log.
 */
public final class ReportUtils {
    static final String TAG = "QcscReport";

    private ReportUtils() {
    }

    public static void reportSuccess(String module, String key) {
        Log.i(TAG, module + " " + key + " ok");
    }

    public static void reportFailure(String module, String key, String reason, String extra) {
        Log.w(TAG, module + " " + key + " failed: " + reason + " " + extra);
    }

    public static void reportError(String module, String key, String message) {
        Log.e(TAG, module + " " + key + " error: " + message);
    }
}
