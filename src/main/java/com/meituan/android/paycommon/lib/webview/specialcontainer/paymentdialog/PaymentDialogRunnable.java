/*
 * Captures a boolean array, an activity and a coupon dialog, and when run passes all three to
 * PaymentDialogHelper.handleCouponDialog, so the coupon dialog handling can be posted and run
 * later.
 */
package com.meituan.android.paycommon.lib.webview.specialcontainer.paymentdialog;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.paybase.moduleinterface.picasso.coupondialog.CouponDialog;

public final class PaymentDialogRunnable implements Runnable {
    /**
     * Holds the array reference, not a copy, so changes made to its elements before run executes
     * are seen by handleCouponDialog.
     */
    public final boolean[] flags;
    public final FragmentActivity activity;
    public final CouponDialog couponDialog;

    public PaymentDialogRunnable(boolean[] flags, FragmentActivity activity,
            CouponDialog couponDialog) {
        this.flags = flags;
        this.activity = activity;
        this.couponDialog = couponDialog;
    }

    public static Runnable create(boolean[] flags, FragmentActivity activity,
            CouponDialog couponDialog) {
        return new PaymentDialogRunnable(flags, activity, couponDialog);
    }

    @Override
    public void run() {
        PaymentDialogHelper.handleCouponDialog(this.flags, this.activity, this.couponDialog);
    }
}
