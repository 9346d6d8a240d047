/*
 * Describes one condition a coupon needs before use: a rule key, its value, and an instruction
 * text for it.
 */
package com.meituan.android.phoenix.model.guest.order.coupon.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CouponUseConditionBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String ruleKey;
    public String ruleValue;
    public String instruction;
}
