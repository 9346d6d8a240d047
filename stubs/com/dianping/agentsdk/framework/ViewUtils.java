// Stand-in for the Shield page framework's view helper: dp to px.
package com.dianping.agentsdk.framework;

import android.content.Context;

public class ViewUtils {
    public static int dip2px(Context context, float dip) {
        return DisplayUtils.dp2px(context, dip);
    }
}
