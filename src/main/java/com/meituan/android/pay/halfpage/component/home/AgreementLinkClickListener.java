/*
 * Click listener for the agreement name link. It holds the view, whose Context is used to open the
 * page, and the agreement, and forwards each click to
 * CreditOpenAgreementView.onAgreementLinkClicked, which opens the agreement URL or, when the URL
 * is empty, only reports an event.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.view.View;

import com.meituan.android.pay.common.promotion.bean.Agreement;

/**
 * 点击协议信息之后的点击事件的监听
 */
public final class AgreementLinkClickListener implements View.OnClickListener {
    public final CreditOpenAgreementView creditOpenView;
    public final Agreement agreement;

    public AgreementLinkClickListener(CreditOpenAgreementView creditOpenAgreementView, Agreement agreement) {
        this.creditOpenView = creditOpenAgreementView;
        this.agreement=agreement;
    }

    public static View.OnClickListener create(CreditOpenAgreementView agreementView, Agreement agreement) {
        return new AgreementLinkClickListener(agreementView,agreement);
    }

    @Override
    public void onClick(View v) {
        CreditOpenAgreementView.onAgreementLinkClicked(creditOpenView, agreement, v);
    }
}
