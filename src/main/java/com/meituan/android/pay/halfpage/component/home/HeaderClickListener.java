/*
 * Turns a CombinationPaymentView into a click listener. Each click on the attached view is passed,
 * with the clicked view, to that class's static onMinorPaymentClicked handler for the stored
 * controller.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.view.View;

public final class HeaderClickListener implements View.OnClickListener{
    public final CombinationPaymentView controller;


    public HeaderClickListener(CombinationPaymentView controller) {
        this.controller = controller;
    }

    public static View.OnClickListener create(CombinationPaymentView controller) {
        return new HeaderClickListener(controller);
    }


    @Override
    public void onClick(View v) {
        CombinationPaymentView.onMinorPaymentClicked(controller, v);
    }
}
