/*
 * Adapts a payment row's click callback to an InstallmentSelectView by passing the chosen payment
 * and period to InstallmentSelectView.dispatchPeriodSelected along with the view this adapter was
 * built for.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.data.PaymentData;

public final class CommonItemPaymentClickListener implements MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener {
    public final InstallmentSelectView handler;

    public CommonItemPaymentClickListener(InstallmentSelectView handler) {
        this.handler = handler;
    }

    public static MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener create(InstallmentSelectView handler) {
        return new CommonItemPaymentClickListener(handler);
    }

    @Override
    public void onPaymentClick(PaymentData paymentData, Period period) {
        // The period is passed through unchanged; clicks that come from the shown row views always
        // carry a null period.
        InstallmentSelectView.dispatchPeriodSelected(handler, paymentData, period);
    }
}
