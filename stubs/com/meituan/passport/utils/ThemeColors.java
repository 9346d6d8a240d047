// Stand-in for the sign-in SDK's theme colours: the emphasised and the plain text colour.
package com.meituan.passport.utils;

import android.content.Context;
import android.graphics.Color;

public final class ThemeColors {
    private ThemeColors() {
    }

    public static int getEmphasisColor(Context context) {
        return Color.parseColor("#FF6200");
    }

    public static int getDefaultColor(Context context) {
        return Color.parseColor("#333333");
    }
}
