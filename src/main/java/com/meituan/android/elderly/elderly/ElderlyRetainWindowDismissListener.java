/*
 * Binds a cashier and a RetainWindow when the listener is made, so a later button click hands
 * both, plus the clicked dialog, to ElderlyCashier.handleRetainWindowDismiss; the window is fixed
 * at creation and is not looked up again at click time.
 */
package com.meituan.android.elderly.elderly;

import android.app.Dialog;

import com.meituan.android.elderly.bean.RetainWindow;
import com.meituan.android.paybase.dialog.BasePayDialog;

public final class ElderlyRetainWindowDismissListener implements BasePayDialog.OnButtonClickListener {
    public final ElderlyCashier cashier;
    public final RetainWindow window;

    public ElderlyRetainWindowDismissListener(ElderlyCashier cashier, RetainWindow window) {
        this.cashier = cashier;
        this.window = window;
    }

    public static BasePayDialog.OnButtonClickListener create(ElderlyCashier cashier, RetainWindow window) {
        return new ElderlyRetainWindowDismissListener(cashier, window);
    }

    @Override
    public void onClick(Dialog dialog) {
        ElderlyCashier.handleRetainWindowDismiss(cashier, this.window, dialog);
    }
}
