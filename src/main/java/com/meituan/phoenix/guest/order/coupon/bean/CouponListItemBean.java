/*
 * Plain Serializable record of one coupon in a list: its amount, name, status, validity window,
 * use conditions and forbidden-use conditions. The public fields are read directly, while the
 * private ones have no accessor here.
 */
package com.meituan.phoenix.guest.order.coupon.bean;

import com.meituan.android.phoenix.model.guest.order.coupon.bean.CouponForbiddenUseConditionBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class CouponListItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int activityId;
    public boolean available;
    private int budgetId;
    private int couponAmount;
    public String couponAmountDesc;
    private int couponConfigId;
    public int couponId;
    public String couponName;
    private int couponSource;
    public int couponStatus;
    public String couponStatusName;
    private int couponType;
    /**
     * startTime and endTime are stored as given, with no check that the start comes before the
     * end.
     */
    public long endTime;
    private List<CouponForbiddenUseConditionBean> forbiddenUseConditions;
    public long startTime;
    private List<String> unavailableReason;
    /**
     * Each entry carries an instruction text. The list stays null unless something assigns it.
     */
    public List<CouponUseConditionBean> useConditions;
    private int userId;

    public CouponListItemBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ef6eb536eb335835bd49d76aaa90cee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ef6eb536eb335835bd49d76aaa90cee", new Class[0], Void.TYPE);
        }
    }
}
