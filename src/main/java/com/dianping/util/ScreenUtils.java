/*
 * Reads the screen's height and width in pixels from the context's resource display metrics,
 * fetched anew on every call.
 */
package com.dianping.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * A null context throws a NullPointerException.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}
