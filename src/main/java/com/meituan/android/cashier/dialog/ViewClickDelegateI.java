/*
 * Click listener that keeps one DialogActionHandler and, on each click, passes that handler and
 * the clicked view to the static DialogActionHandler.onThirdViewClick. create is a factory that
 * returns a new instance.
 */
package com.meituan.android.cashier.dialog;

import android.view.View;

public final class ViewClickDelegateI implements View.OnClickListener {
    public final com.meituan.android.cashier.dialog.DialogActionHandler handler;

    public ViewClickDelegateI(com.meituan.android.cashier.dialog.DialogActionHandler handler) {
        this.handler = handler;
    }

    public static View.OnClickListener create(com.meituan.android.cashier.dialog.DialogActionHandler handler) {
        return new ViewClickDelegateI(handler);
    }

    @Override
    public void onClick(View view) {
        com.meituan.android.cashier.dialog.DialogActionHandler.onThirdViewClick(handler, view);
    }
}
