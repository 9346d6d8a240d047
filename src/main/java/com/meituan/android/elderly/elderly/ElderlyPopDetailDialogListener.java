/*
 * Binds a cashier and a PopDetailInfo when the listener is made, so a later button click hands
 * both, plus the clicked dialog, to ElderlyCashier.handlePopDetailDialog; the info is fixed at
 * creation and is not looked up again at click time.
 */
package com.meituan.android.elderly.elderly;

import android.app.Dialog;

import com.meituan.android.elderly.bean.PopDetailInfo;
import com.meituan.android.paybase.dialog.BasePayDialog;

public final class ElderlyPopDetailDialogListener implements BasePayDialog.OnButtonClickListener {
    public final ElderlyCashier cashier;
    public final PopDetailInfo info;

    public ElderlyPopDetailDialogListener(ElderlyCashier cashier, PopDetailInfo info) {
        this.cashier = cashier;
        this.info = info;
    }

    public static BasePayDialog.OnButtonClickListener create(ElderlyCashier cashier, PopDetailInfo info) {
        return new ElderlyPopDetailDialogListener(cashier, info);
    }

    @Override
    public void onClick(Dialog dialog) {
        ElderlyCashier.handlePopDetailDialog(cashier, this.info, dialog);
    }
}
