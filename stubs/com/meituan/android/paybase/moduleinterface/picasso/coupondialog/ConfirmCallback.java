// Stand-in for the pay SDK's coupon dialog callback: told when the dialog is done.
package com.meituan.android.paybase.moduleinterface.picasso.coupondialog;

public interface ConfirmCallback {
    void onClickCouponDialogConfirm();
}
