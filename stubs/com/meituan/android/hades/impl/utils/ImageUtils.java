// Stand-in for the widget SDK's image helper: the sale widget's picture while its own loads.
package com.meituan.android.hades.impl.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.meituan.android.hades.impl.Drawables;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static Drawable getPlaceholder(Context context) {
        return ContextCompat.getDrawable(context, Drawables.hades_sale_widget_default);
    }
}
