/*
 * Checkbox listener tied to one Agreement. Every checked change is forwarded with that agreement
 * to CreditOpenAgreementView.onAgreementCheckedChanged, which stores the new value on the
 * agreement and reports it as an event.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.widget.CompoundButton;

import com.meituan.android.pay.common.promotion.bean.Agreement;

/**
 * 协议选择的监听器
 */
public final class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Agreement agreement;

    public static CompoundButton.OnCheckedChangeListener create(Agreement agreement) {
        return new AgreementCheckedListener(agreement);
    }

    public AgreementCheckedListener(Agreement agreement) {
        this.agreement = agreement;
    }

    @Override
    public void onCheckedChanged(CompoundButton payItem, boolean val) {
        CreditOpenAgreementView.onAgreementCheckedChanged(agreement, payItem, val);
    }
}
