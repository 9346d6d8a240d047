package com.meituan.android.dynamiclayout.fragment;

import com.meituan.android.pt.mtsuggestion.view.SuggestionView;

/**
 * A tap on the suggested ad closes the coupon dialog, as its own button does.
 */
public final class SuggestionViewClickListener implements SuggestionView.OnSuggestionViewClickListener {
    private final CouponPromotionFragment fragment;

    public SuggestionViewClickListener(CouponPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(SuggestionView view) {
        CouponPromotionFragment.callConfirm(fragment);
    }
}
