/*
 * Holds a host coupon extension with numeric amount, id and type plus descriptive strings; the
 * getters below expose only the string fields.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxHostCouponExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int couponAmount;
    public String couponAmountDesc;
    public long couponId;
    public String couponName;
    public int couponType;
    public String minOrderAmountDesc;
    public String useConditionsDesc;

    /**
     * Returns the display text couponAmountDesc, not the integer couponAmount.
     */
    public String getAmount() {
        return couponAmountDesc;
    }

    public String getMinOrderAmount() {
        return minOrderAmountDesc;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCondition() {
        return useConditionsDesc;
    }
}
