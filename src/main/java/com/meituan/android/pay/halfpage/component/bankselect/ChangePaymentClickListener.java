/*
 * Forwards a click from an ordinary payment row to PaymentChangeAdapter.notifyPaymentSelected,
 * which relays it to the adapter's PeriodSelectedListener if one is set. The row is the
 * MTHalfPagePaymentChangeCommonItemView used for each item that is neither a combination nor a
 * bank card.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import com.meituan.android.pay.common.payment.bean.installment.Period;
import com.meituan.android.pay.common.payment.data.PaymentData;

/**
 * 普通通道项点击监听
 */
public final class ChangePaymentClickListener implements MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener {

    public final PaymentChangeView.PaymentChangeAdapter adapter;

    public ChangePaymentClickListener(PaymentChangeView.PaymentChangeAdapter adapter) {
        this.adapter = adapter;
    }

    public static MTHalfPagePaymentChangeCommonItemView.OnPaymentClickListener create(PaymentChangeView.PaymentChangeAdapter adapter) {
        return new ChangePaymentClickListener(adapter);
    }

    @Override
    public void onPaymentClick(PaymentData paymentData, Period period) {
        PaymentChangeView.PaymentChangeAdapter.notifyPaymentSelected(adapter, paymentData, period);
    }
}
