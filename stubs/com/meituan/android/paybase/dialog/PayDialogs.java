package com.meituan.android.paybase.dialog;

import android.app.Activity;
import android.widget.Toast;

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

    public static void showMessage(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            new PayDialog.Builder(activity).setMessage(message).setPositiveButton("知道了", null).build().show();
        }
    }
}
