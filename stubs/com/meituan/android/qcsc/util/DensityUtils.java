// Stand-in for the ride base SDK's density helper: dp to pixels (rounded, or whole and at least one),
// and the screen's height, on the context's display.
package com.meituan.android.qcsc.util;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** dp to whole pixels, at least one for any size above zero. */
    public static int toPixelSize(Context context, float dp) {
        return Math.max(dp > 0 ? 1 : 0, (int) (dp * context.getResources().getDisplayMetrics().density));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
