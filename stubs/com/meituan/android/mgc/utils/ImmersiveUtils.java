// Stand-in for the mini-game container's immersive-window helper: a transparent status bar where
// the platform can draw one (API 21 and up).
package com.meituan.android.mgc.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public final class ImmersiveUtils {
    private ImmersiveUtils() {
    }

    public static boolean isSupported(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Makes the status bar transparent; a given view is padded below it. */
    public static void apply(Activity activity, View paddedView) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (paddedView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int top = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            paddedView.setPadding(paddedView.getPaddingLeft(), top, paddedView.getPaddingRight(), paddedView.getPaddingBottom());
        }
    }
}
