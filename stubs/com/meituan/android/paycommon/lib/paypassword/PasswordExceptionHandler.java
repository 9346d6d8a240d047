package com.meituan.android.paycommon.lib.paypassword;

import android.app.Activity;

import com.meituan.android.paycommon.lib.utils.ExceptionUtils;

// Stands in for the payment SDK's password pages' error handling: as the common one (ExceptionUtils).
public final class PasswordExceptionHandler {
    private PasswordExceptionHandler() {
    }

    public static void handle(Activity activity, Exception exception) {
        ExceptionUtils.handleException(activity, exception);
    }
}
