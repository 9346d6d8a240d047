// Stand-in for the map module's drawable helper: a rectangle of the colour with rounded corners
// (radius in pixels), filled or outlined with the stroke's width.
package com.meituan.sankuai.map.unity.lib.utils;

import android.graphics.drawable.GradientDrawable;

public class DrawableUtils {
    public static GradientDrawable createRoundedDrawable(int radius, int color, boolean filled, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        if (filled) {
            drawable.setColor(color);
        } else {
            drawable.setStroke(strokeWidth, color);
        }
        return drawable;
    }
}
