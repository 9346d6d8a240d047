/*
 * Turns a dialog button click into the barcode activity's retry step: the listener keeps the
 * activity it was made for and passes it, with the clicked dialog, to BarCodeHandler.onRetry.
 */
package com.meituan.android.barcodecashier.barcode;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.PayDialog;

public final class BarCodeDialogListener implements PayDialog.OnDialogClickListener {

    public final BarCodeActivity activity;

    public BarCodeDialogListener(BarCodeActivity activity) {
        this.activity = activity;
    }

    public static PayDialog.OnDialogClickListener create(BarCodeActivity activity) {
        return new BarCodeDialogListener(activity);
    }

    @Override
    public void onClick(Dialog dialog) {
        BarCodeActivity.BarCodeHandler.onRetry(activity, dialog);
    }
}
