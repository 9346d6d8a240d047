// Stand-in for the UI library's toast widget: text and background colours are taken, then shown as
// an Android toast.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;

public class ToastWidget extends SnackbarToast {
    public int textColor;
    public int backgroundColor;

    public ToastWidget(Activity activity, CharSequence text, int duration) {
        super(activity, text, duration);
    }

    public ToastWidget setTextColor(int color) {
        textColor = color;
        return this;
    }

    public ToastWidget setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }
}
