// Stand-in for the map module's density helper: dp to pixels on the context's display.
package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return dipToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
