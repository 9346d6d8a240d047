package com.meituan.android.paybase.password;

import android.app.Activity;

import com.meituan.android.paycommon.lib.utils.ExceptionUtils;

/**
 * Shows a password request's error the way the pay pages show request errors.
 */
public final class PasswordErrorUtils {
    private PasswordErrorUtils() {
    }

    public static void showError(Activity activity, Exception exception) {
        ExceptionUtils.handleException(activity, exception);
    }
}
