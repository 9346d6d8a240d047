package com.meituan.android.paycommon.lib.utils;

import android.content.Context;
import android.widget.Button;

/** The pay pages' main button style, under the name the result pages use. */
public final class ButtonUtils {
    private ButtonUtils() {
    }

    public static void applyStyle(Context context, Button button) {
        ViewUtils.applyButtonStyle(context, button);
    }
}
