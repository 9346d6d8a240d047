/*
 * Adapts PayDialog.DialogCallback so each dialog event is passed to DialogUtils.processDialog,
 * together with the activity and class captured at construction.
 */
package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.android.paybase.dialog.PayDialog;

public final class ActivityDialogHandler implements PayDialog.DialogCallback {
    /**
     * Both fields are fixed at construction and passed unchanged on every onDialog call.
     */
    public final Activity activity;
    public final Class<?> dialogClass;

    public ActivityDialogHandler(Activity activity, Class<?> cls) {
        this.activity = activity;
        this.dialogClass = cls;
    }

    public static PayDialog.DialogCallback createHandler(Activity activity, Class<?> cls) {
        return new ActivityDialogHandler(activity, cls);
    }

    @Override
    public final void onDialog(Dialog dialog) {
        DialogUtils.processDialog(this.activity, this.dialogClass, dialog);
    }
}
