/*
 * Serializable coupon entry carried in CouponListBean. Public fields hold availability, amount,
 * validity start and end times, status and name. Ids, type, source, unavailable reasons and
 * forbidden-use rules sit in private fields.
 */
package com.meituan.phoenix.user.coupon.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class CouponListItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean available;
    public int couponId;
    public int couponAmount;
    public long startTime;
    public long endTime;
    public int couponStatus;
    public String couponStatusName;
    public String couponName;
    private int couponType;
    private int couponConfigId;
    private int activityId;
    private int budgetId;
    private int userId;
    private int couponSource;
    private List<String> unavailableReason;
    private List<CouponForbiddenUseConditionBean> forbiddenUseConditions;
    /**
     * Usage rules, each with an instruction text for display.
     */
    public List<CouponUseConditionBean> useConditions;

}
