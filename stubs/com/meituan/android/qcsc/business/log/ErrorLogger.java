// Stand-in for the ride module's error log (its package is in no file): errors go to the device log.
package com.meituan.android.qcsc.business.log;

import android.util.Log;

import com.meituan.android.qcsc.network.converter.ApiException;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(String scene, ApiException e) {
        Log.w("QcscError", scene + ": " + (e == null ? "" : e.code + " " + e.msg));
    }
}
