package com.meituan.android.paycommon.lib.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

// Stands in for the payment SDK's safe keyboard, shown at the bottom of a page's root layout: the
// system's number keyboard takes its place here; isShowing follows what was asked of it.
public class KeyboardBuilder {
    public boolean isShowing;
    private final Activity activity;

    public KeyboardBuilder(Activity activity, LinearLayout rootView) {
        this.activity = activity;
    }

    /** Shows the keyboard for input (type 1: digits). */
    public void showKeyboard(EditText input, int type) {
        input.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
        isShowing = true;
    }

    public void hideKeyboard() {
        if (activity.getCurrentFocus() != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        isShowing = false;
    }

    public void release() {
        isShowing = false;
    }
}
