// Stand-in for the UI library's toast bar: shows its text as an Android toast, over an activity, a dialog or a view.
package com.sankuai.meituan.android.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class ToastBar {
    protected final Toast toast;

    public ToastBar(Context context, CharSequence text, int duration) {
        toast = Toast.makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static ToastBar make(Activity activity, CharSequence text, int duration) {
        return new ToastBar(activity, text, duration);
    }

    public static ToastBar makeForActivity(Activity activity, CharSequence text, int duration) {
        return new ToastBar(activity, text, duration);
    }

    public static ToastBar makeForDialog(Dialog dialog, CharSequence text, int duration) {
        return new ToastBar(dialog.getContext(), text, duration);
    }

    public static ToastBar makeForView(View view, CharSequence text, int duration) {
        return new ToastBar(view.getContext(), text, duration);
    }

    public ToastBar setGravity(int gravity) {
        toast.setGravity(gravity, 0, 0);
        return this;
    }

    public void show() {
        toast.show();
    }
}
