/*
 * Adapts PayDialog.DialogCallback so each dialog event is passed to DialogUtils.handleDialog,
 * together with the activity and class captured at construction.
 */
package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.android.paybase.dialog.PayDialog;

public final class ActivityDialogListener implements PayDialog.DialogCallback {
    /**
     * Both fields are fixed at construction and passed unchanged on every onDialog call.
     */
    public final Activity activity;
    public final Class<?> dialogClass;

    public ActivityDialogListener(Activity activity, Class<?> cls) {
        this.activity = activity;
        this.dialogClass = cls;
    }

    public static PayDialog.DialogCallback createListener(Activity activity, Class<?> cls) {
        return new ActivityDialogListener(activity, cls);
    }

    @Override
    public final void onDialog(Dialog dialog) {
        DialogUtils.handleDialog(this.activity, this.dialogClass, dialog);
    }
}
