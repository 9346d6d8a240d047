package com.meituan.android.paycommon.lib.utils;

import android.text.TextUtils;

/** The pay pages' image addresses: one without a scheme is taken as https. */
public final class ImageUrlUtils {
    private ImageUrlUtils() {
    }

    public static String resolve(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return url.startsWith("//") ? "https:" + url : "https://" + url;
    }
}
