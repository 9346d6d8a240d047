package com.meituan.android.pay.halfpage.component.home;

import android.animation.Animator;

import com.meituan.android.paycommon.lib.widgets.AutoChangeNumberView;

/**
 * Keeps the order info view and the amounts array, stored by reference, until the number animation
 * ends. It then passes both, with the animator, to MTHalfPageOrderInfoAreaView.onAmountAnimationEnd.
 */
public final class AmountAnimationListener implements AutoChangeNumberView.OnAnimationEndListener {

    public final MTHalfPageOrderInfoAreaView orderInfoView;
    public final double[] amounts;

    public AmountAnimationListener(MTHalfPageOrderInfoAreaView orderInfoView, double[] amounts) {
        this.orderInfoView = orderInfoView;
        this.amounts = amounts;
    }

    public static AutoChangeNumberView.OnAnimationEndListener create(MTHalfPageOrderInfoAreaView orderInfoView, double[] amounts) {
        return new AmountAnimationListener(orderInfoView, amounts);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MTHalfPageOrderInfoAreaView.onAmountAnimationEnd(orderInfoView, amounts, animation);
    }
}
