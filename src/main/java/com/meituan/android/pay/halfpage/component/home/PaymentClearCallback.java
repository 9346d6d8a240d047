/*
 * Turns a CardPaymentView into CombinationPaymentView's minor payment click callback. Each onClick
 * is passed to the static CardPaymentView.handleMinorPaymentClick with the stored view.
 */
package com.meituan.android.pay.halfpage.component.home;

public final class PaymentClearCallback implements CombinationPaymentView.MinorPaymentClickListener{
    public final CardPaymentView paymentView;

    public PaymentClearCallback(CardPaymentView paymentView) {
        this.paymentView = paymentView;
    }

    public static CombinationPaymentView.MinorPaymentClickListener create(CardPaymentView paymentView) {
        return new PaymentClearCallback(paymentView);
    }


    @Override
    public void onClick() {
        CardPaymentView.handleMinorPaymentClick(paymentView);
    }
}
