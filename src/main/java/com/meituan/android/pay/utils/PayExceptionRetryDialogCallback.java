/*
 * Retry-button listener: stores an activity and a PayException, then on click passes both plus the
 * dialog to PayExceptionUtils.onPayExceptionRetryClick.
 */
package com.meituan.android.pay.utils;

import android.app.Activity;
import android.app.Dialog;

import com.meituan.android.paybase.retrofit.PayException;

public final class PayExceptionRetryDialogCallback implements com.meituan.android.paybase.dialog.PayDialog.OnClickListener {
    public final Activity activity;
    public final PayException exception;

    public PayExceptionRetryDialogCallback(Activity activity, PayException payException) {
        this.activity = activity;
        this.exception = payException;
    }

    /**
     * Factory typed as the PayDialog listener; the stored values are handed to the retry handler
     * exactly as given.
     */
    public static com.meituan.android.paybase.dialog.PayDialog.OnClickListener create(Activity activity, PayException payException) {
        return new PayExceptionRetryDialogCallback(activity, payException);
    }

    @Override // com.meituan.android.paybase.dialog.PayDialog.OnClickListener
    public void onClick(Dialog dialog) {
        PayExceptionUtils.onPayExceptionRetryClick(this.activity, this.exception, dialog);
    }
}
