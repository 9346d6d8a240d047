/*
 * Turns a CardPaymentView into CombinationPaymentView's major payment click callback. Each onClick
 * is passed to the static CardPaymentView.handleMajorPaymentClick with the stored view.
 */
package com.meituan.android.pay.halfpage.component.home;

public final class PaymentRefreshCallback implements CombinationPaymentView.MajorPaymentClickListener{
    public final CardPaymentView paymentView;

    public PaymentRefreshCallback(CardPaymentView paymentView) {
        this.paymentView = paymentView;
    }

    public static CombinationPaymentView.MajorPaymentClickListener create(CardPaymentView paymentView) {
        return new PaymentRefreshCallback(paymentView);
    }


    @Override
    public void onClick() {
        CardPaymentView.handleMajorPaymentClick(paymentView);
    }
}
