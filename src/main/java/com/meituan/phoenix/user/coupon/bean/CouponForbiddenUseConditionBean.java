/*
 * Serializable rule stored as a string key and value; CouponListItemBean lists these among the
 * conditions that block a coupon's use.
 */
package com.meituan.phoenix.user.coupon.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CouponForbiddenUseConditionBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String ruleKey;
    private String ruleValue;

}
