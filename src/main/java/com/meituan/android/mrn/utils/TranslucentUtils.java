package com.meituan.android.mrn.utils;

import android.app.Activity;
import android.os.Build;

/**
 * The container's helpers for a transparent page: convertToTranslucent makes the screen
 * translucent, so the one below shows through; setTranslucentStatusBar lays the page out under a
 * transparent status bar.
 */
public final class TranslucentUtils {
    private TranslucentUtils() {
    }

    public static void convertToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }

    public static void setTranslucentStatusBar(Activity activity) {
        MRNStatusBarUtils.setTranslucent(activity, true);
    }
}
