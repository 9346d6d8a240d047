/*
 * Adapts a payment-change listener to a plain click listener: each click on a view is passed,
 * together with the stored listener, to PaymentCellView.notifyClick, which handles it.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.view.View;

public final class CellClickAdapter implements View.OnClickListener {

    public final PaymentCellView.OnChangePaymentListener listener;

    public CellClickAdapter(PaymentCellView.OnChangePaymentListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(PaymentCellView.OnChangePaymentListener listener) {
        return new CellClickAdapter(listener);
    }

    @Override
    public void onClick(View v) {
        PaymentCellView.notifyClick(listener, v);
    }
}
