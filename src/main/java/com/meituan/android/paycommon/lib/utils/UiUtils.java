/*
 * Toast and single-button dialog helpers that route through paybase's ToastUtils and PayDialog,
 * skipping dialogs whose activity is null or finishing.
 */
package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.paybase.dialog.PayDialog;
import com.meituan.android.paybase.dialog.ToastUtils;

/** The pay pages' toasts and one-button dialogs. */
public final class UiUtils {
    private UiUtils() {
    }

    /** A toast of a text, or of a string resource given as an Integer. */
    public static void showToast(Context context, Object text) {
        // An Integer is read as a string resource id such as an R.string value; null text shows
        // nothing, and anything else shows its String.valueOf.
        if (text instanceof Integer) {
            ToastUtils.showToast(context, context.getString((Integer) text));
        } else if (text != null) {
            ToastUtils.showToast(context, String.valueOf(text));
        }
    }

    public static void showDialog(Activity activity, String title, String message, String button,
            PayDialog.OnClickListener onConfirm) {
        // Showing a dialog on a finishing activity can fail with a bad window token, so the dialog
        // is dropped instead.
        if (activity != null && !activity.isFinishing()) {
            new PayDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, onConfirm).build().show();
        }
    }

    public static void showDialog(Activity activity, String title, String message, PayDialog.OnClickListener onConfirm) {
        if (activity != null && !activity.isFinishing()) {
            // Same as above, but with a fixed button text.
            new PayDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton("知道了", onConfirm).build().show();
        }
    }
}
