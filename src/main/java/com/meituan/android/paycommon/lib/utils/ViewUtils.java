package com.meituan.android.paycommon.lib.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * View helpers of the pay pages.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Widens the view's touch area by the given pixels, once the parent has laid it out. */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.left -= left;
            rect.top -= top;
            rect.right += right;
            rect.bottom += bottom;
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }
}
