package com.meituan.android.paybase.password;

import android.app.Activity;

import com.meituan.android.paycommon.lib.utils.ExceptionUtils;

/** The password pages' handling of a failed request: shown as the pay pages show errors. */
public final class PayExceptionHandler {
    private PayExceptionHandler() {
    }

    public static void handleException(Activity activity, Exception exception) {
        ExceptionUtils.handleException(activity, exception);
    }
}
