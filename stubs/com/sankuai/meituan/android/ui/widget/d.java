// Stand-in for the UI library's toast widget under its shipped name: text and background colours
// are taken, then shown as an Android toast.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;

public class d extends ToastWidget {
    public int textColor;
    public int backgroundColor;

    public d(Activity activity, CharSequence text, int duration) {
        super(activity, text, duration);
    }

    public d u(int color) {
        textColor = color;
        return this;
    }

    public d t(int color) {
        backgroundColor = color;
        return this;
    }

    public void G() {
        show();
    }
}
