// Stand-in for the common utils library: system bar sizes, as ScreenUtils reads them.
package com.sankuai.common.utils;

import android.content.Context;

public final class SystemBarUtils {
    private SystemBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        return ScreenUtils.getNavigationBarHeight(context);
    }
}
