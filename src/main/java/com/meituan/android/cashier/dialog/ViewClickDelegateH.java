/*
 * Click listener that keeps one DialogActionHandler and, on each click, passes that handler and
 * the clicked view to the static DialogActionHandler.onSecondViewClick. create is a factory that
 * returns a new instance.
 */
package com.meituan.android.cashier.dialog;

import android.view.View;

public final class ViewClickDelegateH implements View.OnClickListener {
    public final com.meituan.android.cashier.dialog.DialogActionHandler handler;

    public ViewClickDelegateH(com.meituan.android.cashier.dialog.DialogActionHandler handler) {
        this.handler = handler;
    }

    public static View.OnClickListener create(com.meituan.android.cashier.dialog.DialogActionHandler handler) {
        return new ViewClickDelegateH(handler);
    }

    @Override
    public void onClick(View view) {
        com.meituan.android.cashier.dialog.DialogActionHandler.onSecondViewClick(handler, view);
    }
}
