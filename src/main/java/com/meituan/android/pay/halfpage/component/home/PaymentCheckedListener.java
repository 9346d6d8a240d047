/*
 * Checked-change listener tied to one MTHalfPageConfirmAreaView and one MTPayment. Each change is
 * passed, together with the button and its new state, to the static
 * MTHalfPageConfirmAreaView.onAgreementToggled. Each create call makes a new instance, so the
 * payment handed on is the one fixed at creation.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.widget.CompoundButton;

import com.meituan.android.pay.common.payment.bean.MTPayment;

/**
 * 支付item的checked的监听器
 */
public final class PaymentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MTHalfPageConfirmAreaView confirmAreaView;
    public final MTPayment payment;

    public static CompoundButton.OnCheckedChangeListener create(MTHalfPageConfirmAreaView confirmAreaView, MTPayment payment) {
        return new PaymentCheckedListener(confirmAreaView, payment);
    }

    public PaymentCheckedListener(MTHalfPageConfirmAreaView confirmAreaView, MTPayment payment) {
        this.confirmAreaView = confirmAreaView;
        this.payment = payment;
    }

    @Override
    public void onCheckedChanged(CompoundButton payItem, boolean val) {
        MTHalfPageConfirmAreaView.onAgreementToggled(confirmAreaView, payment, payItem, val);
    }
}
