/*
 * Forwards clicks to MTHalfPagePaymentWrapperView.onListClick with the stored wrapper and the
 * clicked view. That class's createListClickListener creates it only when the payment list has two
 * or more entries.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.view.View;

public final class WrapperClickListener implements View.OnClickListener {
    public final MTHalfPagePaymentWrapperView wrapperView;


    public WrapperClickListener(MTHalfPagePaymentWrapperView wrapperView) {
        this.wrapperView = wrapperView;
    }

    public static View.OnClickListener create(MTHalfPagePaymentWrapperView target) {
        return new WrapperClickListener(target);
    }


    @Override
    public void onClick(View view) {
        MTHalfPagePaymentWrapperView.onListClick(wrapperView, view);
    }
}
