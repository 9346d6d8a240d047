/*
 * Forwards a click from a bank card row, an InstallmentSelectView created by PaymentChangeAdapter,
 * to PaymentChangeAdapter.notifyCardSelected. That method hands the chosen payment and period to
 * the adapter's PeriodSelectedListener if one is set; the adapter reference is fixed at
 * construction.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.data.PaymentData;

/**
 * 银行卡通道项点击监听
 */
public final class ChangeCardClickListener implements MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener {

    public final PaymentChangeView.PaymentChangeAdapter adapter;

    public ChangeCardClickListener(PaymentChangeView.PaymentChangeAdapter adapter) {
        this.adapter = adapter;
    }

    public static MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener create(PaymentChangeView.PaymentChangeAdapter adapter) {
        return new ChangeCardClickListener(adapter);
    }

    @Override
    public void onPaymentClick(PaymentData paymentData, Period period) {
        PaymentChangeView.PaymentChangeAdapter.notifyCardSelected(adapter, paymentData, period);
    }
}
