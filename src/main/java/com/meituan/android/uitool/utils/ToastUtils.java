/*
 * Shows ToastBar messages attached to an activity, a dialog or a view, and does nothing when the
 * target is null.
 */
package com.meituan.android.uitool.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.sankuai.meituan.android.ui.widget.ToastBar;

/**
 * Toast工具类
 */
public class ToastUtils {

    public static void showToast(Activity activity, String msg, int duration) {
        if (activity == null) {
            return;
        }
        ToastBar.makeForActivity(activity, msg, duration).show();
    }

    public static void showDialogToast(Dialog dialog, String msg, int duration) {
        if (dialog == null) {
            return;
        }
        ToastBar.makeForDialog(dialog, msg, duration).show();
    }

    public static void showViewToast(View view, String msg, int duration) {
        if (view == null) {
            return;
        }
        ToastBar.makeForView(view, msg, duration).show();
    }

    /**
     * If ActivityUtils.getCurrentActivity returns null, the null check in showToast means no
     * message is shown.
     */
    public static void showCurrentToast(String msg, int duration) {
        showToast(ActivityUtils.getCurrentActivity(), msg, duration);
    }
}
