package com.sankuai.meituan.android.knb.util;

import android.net.Uri;
import android.os.Bundle;

/**
 * Copies a link's query parameters into a bundle, each under its own name as a string.
 */
public final class UriUtil {
    private UriUtil() {
    }

    public static void fillQueryParameterInBundle(Uri uri, Bundle bundle) {
        if (uri == null || bundle == null || uri.isOpaque()) {
            return;
        }
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
    }
}
