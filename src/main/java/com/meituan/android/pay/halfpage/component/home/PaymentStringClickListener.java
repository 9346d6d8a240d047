/*
 * Click listener that carries a CreditUpdateView and a string. On each click it passes both, plus
 * the clicked view, to the static CreditUpdateView.openAgreementUrl.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.view.View;

public final class PaymentStringClickListener implements android.view.View.OnClickListener {
    public final CreditUpdateView owner;
    public final String text;

    public static android.view.View.OnClickListener create(CreditUpdateView owner, String text) {
        return new PaymentStringClickListener(owner, text);
    }

    public PaymentStringClickListener(CreditUpdateView owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        CreditUpdateView.openAgreementUrl(owner, text, view);
    }
}
