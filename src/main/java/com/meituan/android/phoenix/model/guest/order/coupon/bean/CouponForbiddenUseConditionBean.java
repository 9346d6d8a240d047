/*
 * Carries one reason a coupon cannot be used, as a rule key paired with its value, both plain
 * strings.
 */
package com.meituan.android.phoenix.model.guest.order.coupon.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 优惠券的不可使用原因
 */
@NoProguard
public class CouponForbiddenUseConditionBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String ruleKey;
    public String ruleValue;
}
