package com.meituan.android.paybase.utils;

import android.content.Context;

// Stands in for the payment SDK's dimension helper.
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
