// Stand-in for the React Native container's toast helper: an Android toast on the page's screen,
// long when the duration (ms) is over two seconds, placed by the gravity and the left/top margins
// (px) given; the view a toast is shown over (viewId) is not looked up.
package com.meituan.android.mrn.module.utils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Activity activity, String message, int duration) {
        show(activity, message, duration, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);
    }

    public static void show(Activity activity, String message, int duration, int viewId) {
        show(activity, message, duration, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);
    }

    public static void show(Activity activity, String message, int duration, int gravity, int viewId) {
        show(activity, message, duration, gravity, 0, 0, 0, 0);
    }

    public static void showWithGravity(Activity activity, String message, int duration, int gravity) {
        show(activity, message, duration, gravity, 0, 0, 0, 0);
    }

    public static void show(Activity activity, String message, int duration, int gravity, int left, int top, int right,
            int bottom, int viewId) {
        show(activity, message, duration, gravity, left, top, right, bottom);
    }

    public static void show(Activity activity, String message, int duration, int gravity, int left, int top, int right,
            int bottom) {
        if (activity == null) {
            return;
        }
        Toast toast = Toast.makeText(activity, message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, left - right, top - bottom);
        toast.show();
    }
}
