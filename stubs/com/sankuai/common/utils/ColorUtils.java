// Stand-in for the common utils library: colour parsing.
package com.sankuai.common.utils;

import android.graphics.Color;
import android.text.TextUtils;

public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour that a "#rrggbb"-like text names, or def when it names none. */
    public static int parseColor(String color, int def) {
        if (TextUtils.isEmpty(color)) {
            return def;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}
