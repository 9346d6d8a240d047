// Stand-in for the mini-app container's intent helper: points a link at one of the container's routes.
package com.meituan.doraemon.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** Keeps the link's scheme, host and query, puts the route as its path; false without a link. */
    public static boolean rewriteIntent(Context context, String route, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null || data.isOpaque()) {
            return false;
        }
        intent.setData(data.buildUpon().path(route).build());
        intent.setComponent(null);
        intent.setPackage(context.getPackageName());
        return true;
    }
}
