package com.meituan.android.pay.desk.payment.fragment;

import android.view.View;

import com.meituan.android.pay.common.promotion.bean.Agreement;

/**
 * Click listener for a label's agreement link; it forwards the click to
 * DiscountLabelAdapter.openAgreement with the agreement it was made for.
 */
public final class AgreementClickFactory implements View.OnClickListener {
    public final DiscountLabelAdapter adapter;
    public final Agreement agreement;

    public AgreementClickFactory(DiscountLabelAdapter adapter, Agreement agreement) {
        this.adapter = adapter;
        this.agreement = agreement;
    }

    public static View.OnClickListener create(DiscountLabelAdapter adapter, Agreement agreement) {
        return new AgreementClickFactory(adapter, agreement);
    }

    @Override
    public void onClick(View view) {
        DiscountLabelAdapter.openAgreement(this.adapter, this.agreement, view);
    }
}
