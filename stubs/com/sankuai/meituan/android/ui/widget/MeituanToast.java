// Stand-in for the UI library's toast: shown as an Android toast, like SnackbarToast.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;

public class MeituanToast extends SnackbarToast {

    public MeituanToast(Activity activity, CharSequence text, int duration) {
        super(activity, text, duration);
    }

    public static MeituanToast make(Activity activity, CharSequence text, int duration) {
        return new MeituanToast(activity, text, duration);
    }
}
