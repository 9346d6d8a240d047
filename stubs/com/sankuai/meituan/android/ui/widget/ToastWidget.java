// Stand-in for the UI library's toast widget (`d` under its shipped name): shown as an Android toast.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;

public class ToastWidget extends SnackbarToast {
    public ToastWidget(Activity activity, CharSequence text, int duration) {
        super(activity, text, duration);
    }
}
