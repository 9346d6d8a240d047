// Stand-in for the common utils library: system bar sizes.
package com.sankuai.common.utils;

import android.content.Context;
import android.content.res.Resources;

public final class SystemBarUtils {
    private SystemBarUtils() {
    }

    private static int systemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }
}
