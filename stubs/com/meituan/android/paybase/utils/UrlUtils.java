package com.meituan.android.paybase.utils;

import android.content.Context;

// Stands in for the payment SDK's url opener.
public final class UrlUtils {
    private UrlUtils() {
    }

    public static void openUrl(Context context, String url) {
        UriUtils.openUrl(context, url);
    }

    public static void openUrlForResult(android.app.Activity activity, String url, int requestCode) {
        UriUtils.openForResult(activity, url, requestCode);
    }

    public static void openForResult(android.app.Activity activity, String url, int requestCode) {
        UriUtils.openForResult(activity, url, requestCode);
    }
}
