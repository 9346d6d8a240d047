/*
 * Forwards a recommended-payment click from the half-page guide view to the owning
 * HalfPageHomeView, which then makes that payment current and redraws the home sections that
 * depend on it.
 */
package com.meituan.android.pay.halfpage.component.home;

import com.meituan.android.pay.common.payment.bean.MTPayment;

public final class GuidePaymentListener implements MTHalfPageHomeGuideView.OnRecommendPaymentClickListener {

    public final HalfPageHomeView owner;

    public GuidePaymentListener(HalfPageHomeView owner) {
        this.owner = owner;
    }

    public static MTHalfPageHomeGuideView.OnRecommendPaymentClickListener create(HalfPageHomeView owner) {
        return new GuidePaymentListener(owner);
    }

    @Override
    public void onRecommendPaymentClick(MTPayment mtPayment) {
        owner.onGuidePaymentSelected(mtPayment);
    }
}
