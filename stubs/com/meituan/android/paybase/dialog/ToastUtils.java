package com.meituan.android.paybase.dialog;

import android.content.Context;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;

// Stands in for the payment SDK's toasts: plain Android toasts.
public final class ToastUtils {
    public enum ToastType { TOAST_TYPE_COMMON, TOAST_TYPE_SUCCESS, TOAST_TYPE_EXCEPTION }

    public static ChangeQuickRedirect changeQuickRedirect;

    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, Integer textRes) {
        if (context != null && textRes != null) {
            showToast(context, context.getString(textRes));
        }
    }

    public static void showToast(Context context, String text, boolean longer) {
        showToast(context, text);
    }

    public static void showToast(Context context, String text, ToastType type) {
        showToast(context, text);
    }

    public static void showTypedToast(Context context, String text, Object icon, ToastType type, boolean longer) {
        showToast(context, text);
    }
}
