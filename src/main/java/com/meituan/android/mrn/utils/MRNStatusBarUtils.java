/*
 * Sets or clears two decor-view layout flags so that a screen's content is drawn either under the
 * status bar or below it.
 */
package com.meituan.android.mrn.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * The container's status bar: translucent lays the page out under a transparent status bar.
 */
public final class MRNStatusBarUtils {
    private MRNStatusBarUtils() {
    }

    public static void setTranslucent(Activity activity, boolean translucent) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (translucent) {
            // OR keeps the other flags already set, and the transparent color lets the page
            // underneath show through.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Clears just these two flags; the status bar color stays as it was set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
        }
    }
}
