/*
 * Serializable holder for one coupon record: ids, name, amount, type, source, status with a status
 * name, a start and end time, and lists of use and forbidden-use conditions. It declares no
 * accessors, so its private fields can only be reached reflectively, for example by Java
 * serialization.
 */
package com.meituan.phoenix.guest.order.submit.coupon;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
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
     * Raw List with no element type, so its entries come back as Object and need a cast.
     */
    private List forbiddenUseConditions;
    private long startTime;
    private List useConditions;
    private long userId;

    public CouponInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06e58517364653b93e8562caf3a418fb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06e58517364653b93e8562caf3a418fb", new Class[0], Void.TYPE);
        }
    }
}
