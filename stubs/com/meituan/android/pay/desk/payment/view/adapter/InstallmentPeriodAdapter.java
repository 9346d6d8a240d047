package com.meituan.android.pay.desk.payment.view.adapter;

import android.content.Context;

import com.meituan.android.pay.common.payment.bean.installment.Period;

import java.util.List;

// Stands in for the payment SDK's installment periods of the payment list; see PeriodGridAdapter.
public class InstallmentPeriodAdapter extends PeriodGridAdapter {

    public InstallmentPeriodAdapter(Context context) {
        super(context);
    }

    public void setPeriodList(List<Period> list, boolean paymentSelected) {
        setPeriods(list, true);
        setPaymentSelected(paymentSelected);
    }

    /** Periods of a payment that is not the selected one are shown unhighlighted. */
    public void setPaymentSelected(boolean selected) {
        refresh(selected);
    }
}
