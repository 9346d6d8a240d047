package com.meituan.android.pay.utils;

import android.app.Activity;

/** Opens the pay pages' links, for a result where asked (see the pay SDK's link opener). */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static void openUrlForResult(Activity activity, String url, int requestCode) {
        com.meituan.android.paybase.utils.UrlUtils.openUrlForResult(activity, url, requestCode);
    }
}
