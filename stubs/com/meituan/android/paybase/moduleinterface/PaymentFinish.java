// Stand-in for the pay SDK's after-payment interface: shows the coupon dialog over a screen.
package com.meituan.android.paybase.moduleinterface;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.paybase.moduleinterface.picasso.coupondialog.DynamicLayout;

public interface PaymentFinish {
    void showCouponFragment(FragmentActivity activity, DynamicLayout dynamicLayout, String tradeNo, String transId, boolean walletBindCard);

    boolean isCloseable();
}
