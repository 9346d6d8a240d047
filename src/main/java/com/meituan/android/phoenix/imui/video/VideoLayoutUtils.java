/*
 * Reads sizes from the context's display metrics, in pixels.
 */
package com.meituan.android.phoenix.imui.video;

import android.content.Context;

/**
 * Screen size and dp conversion for laying out the recording screen.
 */
public final class VideoLayoutUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at density
        // 1.5 gives 4.5 + 0.5, which is 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
