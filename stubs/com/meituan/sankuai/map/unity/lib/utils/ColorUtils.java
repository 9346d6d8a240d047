// Stand-in for the map module's colour helper: a translucent colour laid over another.
package com.meituan.sankuai.map.unity.lib.utils;

import android.graphics.Color;

public class ColorUtils {
    public static final ColorUtils helper = new ColorUtils();

    /** The top colour over the bottom one, by the top's alpha; the result is opaque when the bottom is. */
    public int blendColor(int top, int bottom) {
        float alpha = Color.alpha(top) / 255f;
        int red = Math.round(Color.red(top) * alpha + Color.red(bottom) * (1 - alpha));
        int green = Math.round(Color.green(top) * alpha + Color.green(bottom) * (1 - alpha));
        int blue = Math.round(Color.blue(top) * alpha + Color.blue(bottom) * (1 - alpha));
        return Color.argb(Math.max(Color.alpha(top), Color.alpha(bottom)), red, green, blue);
    }
}
