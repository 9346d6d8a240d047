package com.sankuai.ehcore.util;

import android.content.Context;

public final class EhSizeUtil {

    /** Pixels to density-independent pixels, rounded; a negative size (match or wrap) stays as it is. */
    public static int pxToDp(Context context, int px) {
        if (px < 0) {
            return px;
        }
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
