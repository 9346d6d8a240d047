// Stand-in for the share SDK's display helper: dp to px by the screen density.
package com.sankuai.android.share.util;

import android.content.Context;

public class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
