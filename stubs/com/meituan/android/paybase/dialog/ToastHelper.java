package com.meituan.android.paybase.dialog;

import android.content.Context;

// Stands in for the payment SDK's toast helper under the name the voice print pages use (see ToastUtils).
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showToast(Context context, Object text) {
        ToastUtils.showToast(context, String.valueOf(text));
    }

    public static void showMessage(Context context, String text) {
        ToastUtils.showToast(context, text);
    }
}
