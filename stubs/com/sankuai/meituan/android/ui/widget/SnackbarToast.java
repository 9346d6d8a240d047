// Stand-in for the UI library's snackbar-style toast: shows its text as an Android toast.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

public class SnackbarToast {
    protected final Toast toast;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    public SnackbarToast(Activity activity, CharSequence text, int duration) {
        toast = Toast.makeText(activity, text, duration == 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public SnackbarToast setGravity(int gravity) {
        this.gravity = gravity;
        toast.setGravity(gravity, 0, 0);
        return this;
    }

    public SnackbarToast setMargins(int left, int top, int right, int bottom) {
        toast.setGravity(gravity, left - right, bottom - top);
        return this;
    }

    public void show() {
        toast.show();
    }
}
