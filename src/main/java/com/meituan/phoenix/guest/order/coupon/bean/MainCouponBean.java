/*
 * Serializable bean with no fields of its own, holding only the patch hook.
 */
package com.meituan.phoenix.guest.order.coupon.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class MainCouponBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
}
