package com.meituan.android.paybase.utils;

import android.app.Activity;
import android.content.Context;

// Stands in for the payment SDK's web link opener (in-app links; see UriUtils).
public final class WebUtils {
    private WebUtils() {
    }

    public static void openUrl(Context context, String url) {
        UriUtils.openUrl(context, url);
    }

    public static void openUrlForResult(Activity activity, String url, int requestCode) {
        UriUtils.openForResult(activity, url, requestCode);
    }
}
