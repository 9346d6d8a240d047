/*
 * Turns a dialog button click into a call to ElderlyCashier.handleDialogHide, passing the cashier
 * bound at construction and the clicked dialog; create returns it typed as the button listener
 * interface.
 */
package com.meituan.android.elderly.elderly;

import android.app.Dialog;

import com.meituan.android.paybase.dialog.BasePayDialog;

public final class ElderlyDialogHideListener implements BasePayDialog.OnButtonClickListener {
    public final ElderlyCashier cashier;

    public ElderlyDialogHideListener(ElderlyCashier cashier) {
        this.cashier = cashier;
    }

    public static BasePayDialog.OnButtonClickListener create(ElderlyCashier cashier) {
        return new ElderlyDialogHideListener(cashier);
    }

    @Override
    public void onClick(Dialog dialog) {
        ElderlyCashier.handleDialogHide(cashier, dialog);
    }
}
