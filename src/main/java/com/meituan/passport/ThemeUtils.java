package com.meituan.passport;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The sign-in views' colours from the screen's theme.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** A colour attribute of the theme; 0 when the theme has none. */
    public static int getThemeColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }

    public static int getPrimaryColor(Context context) {
        return getThemeColor(context, android.support.v7.appcompat.R.attr.colorPrimary);
    }

    public static int colorOrDefault(int color, int defaultColor) {
        return color != 0 ? color : defaultColor;
    }
}
