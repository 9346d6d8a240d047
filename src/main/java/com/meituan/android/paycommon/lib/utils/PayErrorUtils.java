package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;

import com.meituan.android.paybase.dialog.PayDialogs;

/** Shows a pay error: its message with its error code, or a request's failure as the pay pages do. */
public final class PayErrorUtils {
    private PayErrorUtils() {
    }

    public static void showError(Activity activity, String message, String errorCode, Class<?> returnTo) {
        PayDialogs.showError(activity, message, errorCode);
    }

    public static void handleException(Activity activity, Exception exception, Class<?> returnTo) {
        ExceptionUtils.handleException(activity, exception, returnTo);
    }
}
