/*
 * Forwards a click on a combination payment row to that row's static onItemClick, passing the row
 * it was built for; the row creates and installs one of these on itself while building its layout.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.view.View;

public final class CombinationItemClickListener implements View.OnClickListener {
    public final MTHalfPagePaymentCombinationItemView combinationView;

    public CombinationItemClickListener(MTHalfPagePaymentCombinationItemView combinationView) {
        this.combinationView = combinationView;
    }

    public static View.OnClickListener create(MTHalfPagePaymentCombinationItemView combinationView) {
        return new CombinationItemClickListener(combinationView);
    }

    @Override
    public void onClick(View view) {
        MTHalfPagePaymentCombinationItemView.onItemClick(combinationView, view);
    }
}
