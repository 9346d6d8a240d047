package com.meituan.android.paybase.utils;

import android.app.Activity;

// Stands in for the payment SDK's request context: the page a request is sent from.
public final class ParamUtils {
    private ParamUtils() {
    }

    public static String getContextParam(Activity activity) {
        return ActivityUtils.getPageInfo(activity);
    }
}
