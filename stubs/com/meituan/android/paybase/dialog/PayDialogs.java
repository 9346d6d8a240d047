package com.meituan.android.paybase.dialog;

import android.app.Activity;

// Stands in for the payment SDK's dialog shortcuts.
public final class PayDialogs {
    private PayDialogs() {
    }

    public static void showToast(Activity activity, String text) {
        ToastUtils.showToast(activity, text);
    }

    public static void toast(Activity activity, String text) {
        ToastUtils.showToast(activity, text);
    }

    public static void toast(Activity activity, int text) {
        if (activity != null) {
            ToastUtils.showToast(activity, activity.getString(text));
        }
    }

    public static void showMessage(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            new PayDialog.Builder(activity).setMessage(message).setPositiveButton("知道了", null).build().show();
        }
    }

    public static void showMessage(Activity activity, int message) {
        if (activity != null) {
            showMessage(activity, activity.getString(message));
        }
    }

    /** The message with the pay backend's error code under it. */
    public static void showError(Activity activity, String message, String errorCode) {
        if (activity != null && !activity.isFinishing()) {
            new PayDialog.Builder(activity).setMessage(message).setErrorCode(errorCode)
                    .setPositiveButton("知道了", null).build().show();
        }
    }

    public static void toastWithCode(Activity activity, String message, String errorCode) {
        ToastUtils.showToast(activity, android.text.TextUtils.isEmpty(errorCode) ? message : message + "(" + errorCode + ")");
    }
}
