/*
 * Click listener that holds an AgreementComponent and its RepayHelp; on click it passes both, with
 * the clicked view, to AgreementComponent.showHelpAlert.
 */
package com.meituan.android.pay.desk.component.view;

import android.view.View;

import com.meituan.android.pay.common.payment.bean.RepayHelp;

public final class HelpClickListener implements View.OnClickListener {

    public final AgreementComponent owner;

    public final RepayHelp help;

    public HelpClickListener(AgreementComponent owner, RepayHelp help) {
        this.owner = owner;
        this.help = help;
    }

    public static View.OnClickListener create(AgreementComponent owner, RepayHelp help) {
        return new HelpClickListener(owner, help);
    }

    @Override
    public void onClick(View v) {
        AgreementComponent.showHelpAlert(owner, help, v);
    }
}
