package com.meituan.android.qcsc.business.operation.model;

/**
 * The display texts of a coupon in an operation ("dLCouponText"); the module reads none of them.
 */
public class DLCouponText {
}
