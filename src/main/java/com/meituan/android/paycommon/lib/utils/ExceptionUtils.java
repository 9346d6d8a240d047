package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.dialog.ToastUtils;
import com.meituan.android.paybase.retrofit.PayException;

/**
 * Shows a request error to the user: the pay backend's message for a PayException, a network
 * hint for anything else.
 */
public final class ExceptionUtils {
    public static final String NETWORK_ERROR = "网络异常，请稍后再试";

    private ExceptionUtils() {
    }

    public static void handleException(Activity activity, Exception exception) {
        handleException(activity, exception, null);
    }

    /**
     * Level 1 of a PayException is a toast, any other level a dialog. returnTo, when given, is
     * the page to return to after a dialog; only the current page is known here, so it stays.
     */
    public static void handleException(Activity activity, Exception exception, Class<?> returnTo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (exception instanceof PayException) {
            PayException payException = (PayException) exception;
            String message = TextUtils.isEmpty(payException.getMessage()) ? NETWORK_ERROR : payException.getMessage();
            if (payException.getLevel() == 1) {
                ToastUtils.showToast(activity, message);
            } else {
                PayDialogs.showMessage(activity, message);
            }
        } else {
            ToastUtils.showToast(activity, NETWORK_ERROR);
        }
    }

    public static boolean isPayException(Exception exception) {
        return exception instanceof PayException;
    }

    /** A light pay backend error (level 1), which a form shows in its tip rather than a dialog. */
    public static boolean isInlineError(Exception exception) {
        return exception instanceof PayException && ((PayException) exception).getLevel() == 1;
    }

    /** Goes back to the given page, closing the ones above it. */
    public static void returnTo(Activity activity, Class<?> page) {
        if (activity == null || page == null) {
            return;
        }
        activity.startActivity(new android.content.Intent(activity, page)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP));
        activity.finish();
    }
}
