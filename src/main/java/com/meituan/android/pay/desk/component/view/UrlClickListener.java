/*
 * Click listener that binds an AgreementComponent to a contract URL; AgreementComponent.refresh
 * attaches it to the protocol text, and a click calls AgreementComponent.openContract with both.
 */
package com.meituan.android.pay.desk.component.view;

import android.view.View;

public final class UrlClickListener implements View.OnClickListener {

    public final AgreementComponent owner;

    public final String url;

    public UrlClickListener(AgreementComponent owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public static View.OnClickListener create(AgreementComponent owner, String url) {
        return new UrlClickListener(owner, url);
    }

    @Override
    public void onClick(View v) {
        AgreementComponent.openContract(owner, url, v);
    }
}
