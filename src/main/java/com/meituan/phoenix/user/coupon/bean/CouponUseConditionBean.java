/*
 * Serializable coupon usage rule: a private key and value plus a public instruction text, held in
 * CouponListItemBean.useConditions.
 */
package com.meituan.phoenix.user.coupon.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CouponUseConditionBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String ruleKey;
    private String ruleValue;
    public String instruction;

}
