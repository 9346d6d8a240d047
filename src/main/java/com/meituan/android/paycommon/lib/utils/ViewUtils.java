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

    /** Gives a submit button the host's button look, where the host set one (ResourceConfig). */
    public static void prepareButton(android.content.Context context, android.widget.Button button) {
        if (button == null) {
            return;
        }
        Integer background = com.meituan.android.paycommon.lib.config.ResourceConfig.getResources()
                .get(com.meituan.android.paycommon.lib.config.ResourceConfig.ResourceKey.CASHIER__SUBBTN_BG);
        if (background != null) {
            button.setBackgroundResource(background);
        }
        Integer textColor = com.meituan.android.paycommon.lib.config.ResourceConfig.getResources()
                .get(com.meituan.android.paycommon.lib.config.ResourceConfig.ResourceKey.CASHIER__SUBBTN_TEXT_COLOR);
        if (textColor != null) {
            button.setTextColor(context.getResources().getColorStateList(textColor));
        }
    }

    public static void applyButtonStyle(android.content.Context context, android.widget.Button button) {
        prepareButton(context, button);
    }

    /** Hides the keyboard of the view's window. */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A submit click: the keyboard goes away first. */
    public static void handleClick(View view) {
        hideSoftInput(view);
    }
}
