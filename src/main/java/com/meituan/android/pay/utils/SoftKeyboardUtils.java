/*
 * Both methods reach the InputMethodManager through the view's own context.
 */
package com.meituan.android.pay.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the system keyboard for a view.
 */
public final class SoftKeyboardUtils {
    private SoftKeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        // Focus is requested first, since the input method shows for the focused view.
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /**
     * Hiding goes by the view's window token, so a view that is not attached to a window has no
     * token to hide by.
     */
    public static void hideSoftInput(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
