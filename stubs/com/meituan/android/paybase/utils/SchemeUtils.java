package com.meituan.android.paybase.utils;

import android.content.Context;

// Stands in for the payment SDK's scheme opener.
public final class SchemeUtils {
    private SchemeUtils() {
    }

    public static void openScheme(Context context, String url) {
        UriUtils.openUrl(context, url);
    }
}
