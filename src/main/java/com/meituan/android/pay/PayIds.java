/*
 * Holds fifteen R.id values as constants, covering the credit adjust views, the common item of the
 * half-page payment change list, the guide view and the password window.
 */
package com.meituan.android.pay;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.id values under the names the code reads.
 */
public final class PayIds {
    /**
     * Private so that code outside the class can't create an instance.
     */
    private PayIds() {
    }

    public static final int adjust_credit_checkbox = R.id.adjust_credit_checkbox;
    public static final int adjust_credit_tip = R.id.adjust_credit_tip;
    /**
     * The single or double underscore after mpay is part of each resource name, so these eight
     * constants copy their R.id names as they are.
     */
    public static final int mpay__halfpage_payment_change_item_common_divider = R.id.mpay__halfpage_payment_change_item_common_divider;
    public static final int mpay_halfpage_payment_change_item_common_bottomdesc = R.id.mpay_halfpage_payment_change_item_common_bottomdesc;
    public static final int mpay_halfpage_payment_change_item_common_icon = R.id.mpay_halfpage_payment_change_item_common_icon;
    public static final int mpay_halfpage_payment_change_item_common_label = R.id.mpay_halfpage_payment_change_item_common_label;
    public static final int mpay_halfpage_payment_change_item_common_name = R.id.mpay_halfpage_payment_change_item_common_name;
    public static final int mpay_halfpage_payment_change_item_common_rightdesc = R.id.mpay_halfpage_payment_change_item_common_rightdesc;
    public static final int mpay_halfpage_payment_change_item_common_status = R.id.mpay_halfpage_payment_change_item_common_status;
    public static final int mpay_halfpage_payment_change_item_common_status_icon = R.id.mpay_halfpage_payment_change_item_common_status_icon;
    public static final int no_password_adjust_credit = R.id.no_password_adjust_credit;
    public static final int paycommon__guide_view = R.id.paycommon__guide_view;
    /**
     * R.id.tip is one id across the package's layouts, so ViewIds.tip holds the same value as this
     * field.
     */
    public static final int tip = R.id.tip;
    public static final int verify_password_window_layout = R.id.verify_password_window_layout;
    public static final int verify_psw_window = R.id.verify_psw_window;
}
