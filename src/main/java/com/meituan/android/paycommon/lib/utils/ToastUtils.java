package com.meituan.android.paycommon.lib.utils;

import android.content.Context;

/** The pay pages' toast, under the name the wallet uses. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        com.meituan.android.paybase.dialog.ToastUtils.showToast(context, text);
    }
}
