/*
 * Turns a CombinationPaymentView into a click listener. Each click on the attached view is passed,
 * with the clicked view, to that class's static onMajorPaymentClicked handler for the stored
 * controller.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.view.View;

public final class FooterClickListener implements View.OnClickListener{
    public final CombinationPaymentView controller;

    public FooterClickListener(CombinationPaymentView controller) {
        this.controller = controller;
    }

    public static View.OnClickListener create(CombinationPaymentView controller) {
        return new FooterClickListener(controller);
    }

    @Override
    public void onClick(View v) {
        CombinationPaymentView.onMajorPaymentClicked(controller, v);
    }
}
