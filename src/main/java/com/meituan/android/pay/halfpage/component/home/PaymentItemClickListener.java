/*
 * Sends a tap on the installment period grid to InstallmentPaymentView.onPeriodItemClick, along
 * with the view and payment fixed when this listener was created.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.android.pay.common.payment.bean.MTPayment;

public final class PaymentItemClickListener implements AdapterView.OnItemClickListener {

    public final InstallmentPaymentView paymentView;
    /**
     * Fixed when the listener is created. updateGrid makes a new listener for each payment, so the
     * period list this field points to matches the grid's most recent binding.
     */
    public final MTPayment payment;

    public PaymentItemClickListener(InstallmentPaymentView paymentView, MTPayment payment) {
        this.paymentView = paymentView;
        this.payment = payment;
    }

    public static AdapterView.OnItemClickListener create(InstallmentPaymentView paymentView, MTPayment payment) {
        return new PaymentItemClickListener(paymentView, payment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InstallmentPaymentView.onPeriodItemClick(paymentView, payment, parent, view, position, id);
    }
}
