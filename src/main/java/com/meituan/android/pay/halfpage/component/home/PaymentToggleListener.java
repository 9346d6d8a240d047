/*
 * Checked-change listener bound to a CreditUpdateView. Every change is forwarded, with the button
 * and its new state, to the static CreditUpdateView.onAgreementCheckedChanged.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.widget.CompoundButton;

public final class PaymentToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CreditUpdateView handler;

    public static CompoundButton.OnCheckedChangeListener create(CreditUpdateView handler) {
        return new PaymentToggleListener(handler);
    }

    public PaymentToggleListener(CreditUpdateView handler) {
        this.handler = handler;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean state) {
        CreditUpdateView.onAgreementCheckedChanged(handler, view, state);
    }
}
