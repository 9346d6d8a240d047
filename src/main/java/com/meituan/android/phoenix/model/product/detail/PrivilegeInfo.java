/*
 * Describes one privilege tied to a user id and an activity id: its name, descriptions, a
 * deduction amount, and the useable and vip flags, with unuseableReason beside them.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 权益
 */
@NoProguard
public class PrivilegeInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long userId;
    public long actId;
    public String privilegeName;
    public String privilegeDesc;
    public String actionDesc; // 特权介绍
    public String unuseableReason;
    public int deductAmount; // 优惠金额
    public boolean useable;
    public boolean vip;

}
