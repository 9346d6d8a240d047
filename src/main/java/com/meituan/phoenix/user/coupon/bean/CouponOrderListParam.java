/*
 * Serializable query for coupons that fit an order: paging, product, current time, stay dates and
 * guest count; sourceType starts at 1.
 */
package com.meituan.phoenix.user.coupon.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CouponOrderListParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int sourceType = 1;
    public int pageNow;
    public int pageSize;
    public long productId;
    public long currentTimeMillis;
    /**
     * Boxed, so it can be left null.
     */
    public Long orderId;
    public int checkinDate;
    public int checkoutDate;
    public int checkinGuests;

}
