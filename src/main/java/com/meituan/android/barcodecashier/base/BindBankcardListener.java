/*
 * Holds the activity, message and duration for the bind-bankcard dialog's right button, and on
 * click hands them with the dialog to BarcodeBaseActivity.dismissAndShowToast, which shows message
 * as a toast. create is the factory that showBindBankcardDialog uses.
 */
package com.meituan.android.barcodecashier.base;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BaseDialog;

/**
 * Listener for dialog's options.
 */
public final class BindBankcardListener implements BaseDialog.OnClickListener {

    public final BarcodeBaseActivity activity;
    public final String message;
    public final int duration;

    public BindBankcardListener(BarcodeBaseActivity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    public static BaseDialog.OnClickListener create(BarcodeBaseActivity activity, String message, int duration) {
        return new BindBankcardListener(activity, message, duration);
    }

    @Override
    public void onClick(Dialog dialog) {
        BarcodeBaseActivity.dismissAndShowToast(activity, message, duration, dialog);
    }

}
