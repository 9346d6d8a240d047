package com.meituan.android.phoenix.atom.utils;

import android.app.Activity;

/**
 * The slide of a screen that opens over the one before it, and slides back out on leaving.
 */
public final class ActivityTransitions {
    private ActivityTransitions() {
    }

    public static void applyOpenTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public static void applyCloseTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }
}
