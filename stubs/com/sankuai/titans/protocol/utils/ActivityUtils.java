// Stand-in for the web container's activity helper: whether a screen can still show UI.
package com.sankuai.titans.protocol.utils;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
