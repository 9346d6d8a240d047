/*
 * Serializable coupon record holding ids, the amount, name, source, status, type, a validity
 * window as long start and end times, and lists of use and forbidden-use conditions.
 */
package com.meituan.phoenix.order.submit.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class CouponInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long activityId;
    private long budgetId;
    private int couponAmount;
    private long couponConfigId;
    private long couponId;
    private String couponName;
    private int couponSource;
    private int couponStatus;
    private String couponStatusName;
    private int couponType;
    private long endTime;
    /**
     * Both condition lists are raw List types, so their elements come back as Object and need a
     * cast when read.
     */
    private List forbiddenUseConditions;
    private long startTime;
    private List useConditions;
    private long userId;
}
