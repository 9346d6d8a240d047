/*
 * Click listener that keeps an activity and a PayException. When the dialog is clicked it hands
 * both, with the dialog, to PayExceptionUtils.onPayExceptionCancelClick.
 */
package com.meituan.android.pay.utils;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.android.paybase.retrofit.PayException;

public final class PayExceptionCancelDialogCallback implements com.meituan.android.paybase.dialog.PayDialog.OnClickListener {
    public final Activity activity;
    public final PayException exception;

    public PayExceptionCancelDialogCallback(Activity activity, PayException payException) {
        this.activity = activity;
        this.exception = payException;
    }

    /**
     * Factory typed as the PayDialog listener interface; the arguments are stored without checks
     * and reach the handler unchanged.
     */
    public static com.meituan.android.paybase.dialog.PayDialog.OnClickListener create(Activity activity, PayException payException) {
        return new PayExceptionCancelDialogCallback(activity, payException);
    }

    @Override // com.meituan.android.paybase.dialog.PayDialog.OnClickListener
    public void onClick(Dialog dialog) {
        PayExceptionUtils.onPayExceptionCancelClick(this.activity, this.exception, dialog);
    }
}
