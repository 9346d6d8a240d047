package com.meituan.android.paybase.utils;

import android.content.Context;

// Stands in for the payment SDK's display helper: dp to pixels at the screen's density.
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
