package com.meituan.android.paybase.utils;

import android.app.Activity;

import com.meituan.android.paybase.common.activity.PayPageHost;

// Stands in for the payment SDK's page helper: the page a request is sent from.
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static String getPageInfo(Activity activity) {
        if (activity instanceof PayPageHost) {
            return ((PayPageHost) activity).getPageId();
        }
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
