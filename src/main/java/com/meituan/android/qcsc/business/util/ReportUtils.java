package com.meituan.android.qcsc.business.util;

import android.util.Log;

import com.meituan.android.qcsc.network.converter.ApiException;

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

    public static void reportFailure(String module, String key) {
        Log.w(TAG, module + " " + key + " failed");
    }

    public static void reportFailureWithDetail(String module, String key, String detail) {
        Log.w(TAG, module + " " + key + " failed: " + detail);
    }

    public static void reportError(String module, String key, String code, String extra) {
        Log.e(TAG, module + " " + key + " error " + code + ": " + extra);
    }

    /** The error's code as reported: the server's status, -1 when the server was not reached. */
    public static String getErrorCode(ApiException e) {
        return e == null ? "" : String.valueOf(e.getCode());
    }

    public static void reportCount(String module, String key) {
        Log.i(TAG, module + " " + key + " +1");
    }

    public static void report(String module, String key, String message) {
        Log.i(TAG, module + " " + key + ": " + message);
    }

    /** An error's code and message, as a report's detail. */
    public static String buildErrorParams(ApiException e) {
        return e == null ? "" : "code:" + e.code + " msg:" + e.msg;
    }
}
