// Stand-in for the delivery address SDK (its blocks, map and address service are not rebuilt): dp to pixels.
package com.sankuai.waimai.addrsdk.utils;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
