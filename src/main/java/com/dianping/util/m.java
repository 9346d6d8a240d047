package com.dianping.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels: b its height, c its width.
 */
public final class m {
    private m() {
    }

    public static int b(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int c(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
