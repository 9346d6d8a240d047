// Stand-in for the ride UI components' screen helper: the screen's height on the context's display.
package com.meituan.qcs.uicomponents.util;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
