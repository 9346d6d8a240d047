/*
 * Single shared click handler for the close button of the bind-bankcard dialog, passing the dialog
 * to BarcodeBaseActivity.onCancelDialog; the private constructor keeps INSTANCE the only object.
 */
package com.meituan.android.barcodecashier.base;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BaseDialog;

public final class CloseDialogListener implements BaseDialog.OnClickListener {

    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    private CloseDialogListener() {
    }

    public static BaseDialog.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(Dialog dialog) {
        BarcodeBaseActivity.onCancelDialog(dialog);
    }

}
