/*
 * Button listener that calls PayResultHandler.resetCashier, which reloads the cashier through the
 * handler's cashierView; PayResultHandler attaches it to the button of the dialog it shows for
 * error code 117003.
 */
package com.meituan.android.elderly.payresult;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;

public final class PayResultDialogCallback implements BasePayDialog.OnButtonClickListener {
    public final PayResultHandler handler;

    public PayResultDialogCallback(PayResultHandler handler) {
        this.handler = handler;
    }

    public static BasePayDialog.OnButtonClickListener create(PayResultHandler handler) {
        return new PayResultDialogCallback(handler);
    }

    @Override
    public void onClick(Dialog dialog) {
        PayResultHandler.resetCashier(handler, dialog);
    }
}
