/*
 * Turns a compound button's checked-state change into a call to
 * PromotionDiscountFragment.onItemCheckChanged with the stored fragment, the button and the new
 * state. The fragment is fixed at construction, and create is a shorthand for the constructor.
 */
package com.meituan.android.pay.desk.payment.fragment;

import android.widget.CompoundButton;

public final class CheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PromotionDiscountFragment fragment;

    public CheckBoxCheckedListener(PromotionDiscountFragment promotionDiscountFragment) {
        this.fragment = promotionDiscountFragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(PromotionDiscountFragment promotionDiscountFragment) {
        return new CheckBoxCheckedListener(promotionDiscountFragment);
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PromotionDiscountFragment.onItemCheckChanged(this.fragment, compoundButton, isChecked);
    }
}
