package com.dianping.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels on the device's screen.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
