package com.meituan.android.paycommon.lib.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

// Stands in for the payment SDK's amount keyboard at the bottom of a page's root layout: the
// system's number keyboard takes its place (type 3: digits with a decimal point).
public class KeyboardHelper {
    private final Activity activity;

    public KeyboardHelper(Activity activity, LinearLayout rootView) {
        this.activity = activity;
    }

    public void bind(EditText input, int type) {
        input.setInputType(type == 3 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
        input.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
            }
        });
    }
}
