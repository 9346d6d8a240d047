/*
 * Holds an activity and a PayException. On a dialog click it forwards them, with the dialog, to
 * PayExceptionUtils.onPayExceptionDialogClick.
 */
package com.meituan.android.pay.utils;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.android.paybase.retrofit.PayException;

public final class PayExceptionDialogCallback implements com.meituan.android.paybase.dialog.PayDialog.OnClickListener {
    public final Activity activity;
    public final PayException exception;

    public PayExceptionDialogCallback(Activity activity, PayException payException) {
        this.activity = activity;
        this.exception = payException;
    }

    /**
     * Returns the listener through the PayDialog interface type; it does no validation, so nulls
     * pass through to the click handler.
     */
    public static com.meituan.android.paybase.dialog.PayDialog.OnClickListener create(Activity activity, PayException payException) {
        return new PayExceptionDialogCallback(activity, payException);
    }

    @Override // com.meituan.android.paybase.dialog.PayDialog.OnClickListener
    public void onClick(Dialog dialog) {
        PayExceptionUtils.onPayExceptionDialogClick(this.activity, this.exception, dialog);
    }
}
