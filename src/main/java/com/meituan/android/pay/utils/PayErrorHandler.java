package com.meituan.android.pay.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.retrofit.PayException;

/**
 * Tells the user about a failed pay request: the pay backend's message (a PayException's) in a
 * dialog, any other failure as a short network notice. The scene names the caller for analytics.
 */
public final class PayErrorHandler {
    public static final String NETWORK_ERROR = "网络异常，请稍后再试";

    private PayErrorHandler() {
    }

    public static void handleException(FragmentActivity activity, Exception e, int scene) {
        if (e instanceof PayException) {
            handle(activity, (PayException) e, scene);
        } else if (activity != null && !activity.isFinishing()) {
            PayDialogs.showToast(activity, NETWORK_ERROR);
        }
    }

    public static void handle(Activity activity, PayException e, int scene) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = e != null ? e.getMessage() : null;
        PayDialogs.showMessage(activity, TextUtils.isEmpty(message) ? NETWORK_ERROR : message);
    }
}
