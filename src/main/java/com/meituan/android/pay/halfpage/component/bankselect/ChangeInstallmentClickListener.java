/*
 * Forwards a click from a combination row, an MTHalfPagePaymentCombinationItemView created by
 * PaymentChangeAdapter, to PaymentChangeAdapter.notifyInstallmentSelected. That method passes the
 * payment and period on to the adapter's PeriodSelectedListener when one is registered, and
 * otherwise drops the click.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.data.PaymentData;

/**
 * 组合通道项点击回调
 */
public final class ChangeInstallmentClickListener implements MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener {

    public final PaymentChangeView.PaymentChangeAdapter adapter;

    public ChangeInstallmentClickListener(PaymentChangeView.PaymentChangeAdapter adapter) {
        this.adapter = adapter;
    }

    public static MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener create(PaymentChangeView.PaymentChangeAdapter adapter) {
        return new ChangeInstallmentClickListener(adapter);
    }

    @Override
    public void onPaymentClick(PaymentData paymentData, Period period) {
        PaymentChangeView.PaymentChangeAdapter.notifyInstallmentSelected(adapter, paymentData, period);
    }
}
