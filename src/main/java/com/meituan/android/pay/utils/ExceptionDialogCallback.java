/*
 * Dialog click listener that holds an exception, an activity, a code and a message. On click it
 * passes them, with the clicked dialog, to PayExceptionUtils.onExceptionDialogClick.
 */
package com.meituan.android.pay.utils;

import android.app.Activity;
import android.app.Dialog;

public final class ExceptionDialogCallback implements com.meituan.android.paybase.dialog.PayDialog.OnClickListener {
    public final Activity activity;
    public final int code;
    public final Exception exception;
    public final String message;

    public ExceptionDialogCallback(Exception exception, Activity activity, int code, String message) {
        this.exception = exception;
        this.activity = activity;
        this.code = code;
        this.message = message;
    }

    /**
     * Factory whose return type is the PayDialog listener interface.
     */
    public static com.meituan.android.paybase.dialog.PayDialog.OnClickListener create(Exception exception, Activity activity, int code, String message) {
        return new ExceptionDialogCallback(exception, activity, code, message);
    }

    @Override // com.meituan.android.paybase.dialog.PayDialog.OnClickListener
    public void onClick(Dialog dialog) {
        // The argument order here differs from the constructor's: exception first, then activity,
        // code, message and the dialog.
        PayExceptionUtils.onExceptionDialogClick(this.exception, this.activity, this.code, this.message, dialog);
    }
}
