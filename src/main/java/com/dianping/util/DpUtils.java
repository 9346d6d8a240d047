package com.dianping.util;

import android.content.Context;

/**
 * Density-independent pixels to pixels (dp2px and dip2px, as DisplayUtils converts them) and the
 * screen's height.
 */
public final class DpUtils {
    private DpUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }

    public static int dip2px(Context context, float dip) {
        return DisplayUtils.dp2px(context, dip);
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
