/*
 * Turns a change-payment tap from PaymentCellView into a call to
 * MTHalfPagePaymentWrapperView.dispatchPeriodChange on the wrapper stored at construction; create
 * is just a factory for it.
 */
package com.meituan.android.pay.halfpage.component.home;

public final class PaymentChangeAdapter implements PaymentCellView.OnChangePaymentListener {

    public final MTHalfPagePaymentWrapperView wrapperView;

    public PaymentChangeAdapter(MTHalfPagePaymentWrapperView wrapperView) {
        this.wrapperView = wrapperView;
    }

    public static PaymentCellView.OnChangePaymentListener create(MTHalfPagePaymentWrapperView wrapperView) {
        return new PaymentChangeAdapter(wrapperView);
    }

    @Override
    public void onChangePayment() {
        MTHalfPagePaymentWrapperView.dispatchPeriodChange(wrapperView);
    }
}
