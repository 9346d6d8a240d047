/*
 * Click listener for the whole agreement area of CreditOpenAgreementView. It keeps the view and
 * the agreement it was built with, and forwards each click to the static onAgreementAreaClicked
 * handler, which flips the checkbox based on the agreement's stored checked state.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.view.View;

import com.meituan.android.pay.common.promotion.bean.Agreement;

/**
 * 协议部分整体的点击的监听器
 */
public final class AgreementAreaClickListener implements View.OnClickListener {
    public final CreditOpenAgreementView creditOpenView;
    public final Agreement agreement;

    public AgreementAreaClickListener(CreditOpenAgreementView creditOpenView, Agreement agreement) {
        this.creditOpenView = creditOpenView;
        this.agreement = agreement;
    }

    public static View.OnClickListener create( CreditOpenAgreementView agreementView,Agreement agreement) {
        return new AgreementAreaClickListener(agreementView, agreement);
    }

    @Override
    public void onClick(View v) {
        CreditOpenAgreementView.onAgreementAreaClicked(creditOpenView, agreement,v);
    }
}
