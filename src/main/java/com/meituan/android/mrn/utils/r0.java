package com.meituan.android.mrn.utils;

import android.app.Activity;
import android.os.Build;

/**
 * The container's helpers for a transparent page, under their shrunk names: c makes the screen
 * translucent, so the one below shows through; e lays the page out under a transparent status bar.
 */
public final class r0 {
    private r0() {
    }

    public static void c(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }

    public static void e(Activity activity) {
        MRNStatusBarUtils.setTranslucent(activity, true);
    }
}
