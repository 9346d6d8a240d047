package com.meituan.android.paybase.utils;

import android.content.Context;
import android.widget.Toast;

// Stands in for the payment SDK's toast helper (duration as Toast's).
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String message, int duration) {
        if (context != null && message != null) {
            Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
