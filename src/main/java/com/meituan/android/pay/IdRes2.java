/*
 * Copies nine R.id values into constants named after them, for half-page views such as the confirm
 * area, discount and payment.
 */
package com.meituan.android.pay;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.id values under the names the code reads.
 */
public final class IdRes2 {
    /**
     * Private so that code outside the class can't create an instance.
     */
    private IdRes2() {
    }

    /**
     * Each field holds the same int as the R.id field of the same name.
     */
    public static final int mpay__halfpage_confirm_area = R.id.mpay__halfpage_confirm_area;
    public static final int mpay__halfpage_discount = R.id.mpay__halfpage_discount;
    public static final int mpay__halfpage_discount_divider = R.id.mpay__halfpage_discount_divider;
    public static final int mpay__halfpage_guide = R.id.mpay__halfpage_guide;
    public static final int mpay__halfpage_order_detail = R.id.mpay__halfpage_order_detail;
    public static final int mpay__halfpage_order_info = R.id.mpay__halfpage_order_info;
    public static final int mpay__halfpage_pay_more = R.id.mpay__halfpage_pay_more;
    public static final int mpay__halfpage_payment = R.id.mpay__halfpage_payment;
    public static final int mpay__halfpage_payment_divider = R.id.mpay__halfpage_payment_divider;
}
