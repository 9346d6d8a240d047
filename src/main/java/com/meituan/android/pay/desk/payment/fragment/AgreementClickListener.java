/*
 * Turns a View click into a call to PromotionDiscountFragment.onConfirmClick, passing the fragment
 * fixed at construction and the clicked view; create is a shorthand for building one for a given
 * fragment.
 */
package com.meituan.android.pay.desk.payment.fragment;

import android.view.View;

public final class AgreementClickListener implements View.OnClickListener {
    public final PromotionDiscountFragment fragment;

    public AgreementClickListener(PromotionDiscountFragment promotionDiscountFragment) {
        this.fragment = promotionDiscountFragment;
    }

    public static View.OnClickListener create(PromotionDiscountFragment promotionDiscountFragment) {
        return new AgreementClickListener(promotionDiscountFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PromotionDiscountFragment.onConfirmClick(this.fragment, view);
    }
}
