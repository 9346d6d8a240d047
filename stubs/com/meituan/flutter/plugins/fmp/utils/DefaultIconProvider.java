// Stand-in for the Flutter mini-program plugin's default icon: a plain round placeholder.
package com.meituan.flutter.plugins.fmp.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class DefaultIconProvider {
    private DefaultIconProvider() {
    }

    public static Drawable create(Context context) {
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(Color.parseColor("#FFC300"));
        icon.setSize(48, 48);
        return icon;
    }
}
