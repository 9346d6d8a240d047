package com.meituan.android.paybase.utils;

import android.content.Context;

// Stands in for the payment SDK's link opener (see UriUtils: in-app links only).
public final class UrlOpener {
    private UrlOpener() {
    }

    public static void open(Context context, String url) {
        UriUtils.open(context, url);
    }
}
