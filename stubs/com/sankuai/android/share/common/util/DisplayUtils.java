// Stand-in for the share SDK's common display helper: handed on to its dp-to-px helper.
package com.sankuai.android.share.common.util;

import android.content.Context;

public class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return com.sankuai.android.share.util.DisplayUtils.dp2px(context, dp);
    }
}
