/*
 * Forwards a click on a common payment row to that row's static onItemClick, passing the row it
 * was built for; the row installs one of these on itself while building its layout.
 */
package com.meituan.android.pay.halfpage.component.bankselect;

import android.view.View;

public final class CommonItemClickListener implements View.OnClickListener {
    public final MTHalfPagePaymentChangeCommonItemView commonView;

    public CommonItemClickListener(MTHalfPagePaymentChangeCommonItemView commonView) {
        this.commonView = commonView;
    }
    public static View.OnClickListener create(MTHalfPagePaymentChangeCommonItemView commonView) {
        return new CommonItemClickListener(commonView);
    }

    @Override
    public void onClick(View view) {
        MTHalfPagePaymentChangeCommonItemView.onItemClick(commonView, view);
    }
}
