package com.meituan.android.paybase.utils;

import android.app.Activity;

// Stands in for the payment SDK's activity state check.
public final class ActivityStateUtils {
    private ActivityStateUtils() {
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
