/*
 * Serializable data holder for a coupon issued by a host. It holds a claimable flag plus three
 * nested beans: the coupon's configuration, its use restrictions and its grant restrictions. The
 * nested classes are static, so each can be created and serialized on its own. All four types only
 * carry fields, and their constructors do nothing unless PatchProxy reports a redirect.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 房东发放的优惠券数据
 */
@NoProguard
public class HostCouponBean implements Serializable {
    /**
     * Being a compile-time constant, this string is inlined into any code that reads it when that
     * code is compiled.
     */
    public static final String CHECKIN_DATE_RULE = "checkin_date_rule";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Primitive, so it is false until a value is assigned.
     */
    public boolean claimable;
    public CouponConfigBean couponConfig;
    /**
     * This field is private, while couponConfig and useRestrict are public and can be read
     * directly from outside the class.
     */
    private GrantRestrictBean grantRestrict;
    public UseRestrictBean useRestrict;

    /**
     * Mixes public String fields with private numeric ones. Times are held as longs, and this
     * class does not fix their unit.
     */
    @NoProguard
    public static class CouponConfigBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int activityId;
        private int claimedCount;
        private String conditionDesc;
        public String configCode;
        private int configStatus;
        private int couponAmount;
        public String couponAmountDesc;
        private int couponConfigId;
        public String couponName;
        private int couponSource;
        private int couponType;
        private long endTime;
        private long grantEndTime;
        private long grantStartTime;
        public String minOrderAmountDesc;
        private int periodType;
        /**
         * Declared as Object, so its runtime type depends on the value assigned. Any non-null
         * value must itself be Serializable, or serializing the bean throws
         * NotSerializableException.
         */
        private Object periodValue;
        public String preferenceDesc;
        private long startTime;
        private int totalNumbers;

        public CouponConfigBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a612a07af3eee9462e3534997116756", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a612a07af3eee9462e3534997116756", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class UseRestrictBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int couponConfigId;
        /**
         * HashMap implements Serializable, so these map fields keep the bean serializable. A map
         * that was never assigned stays null rather than empty.
         */
        private HashMap<String, String> forbiddenUseConditions;
        private HashMap<String, String> forbiddenUseConditionsDesc;
        private int restrictId;
        private HashMap<String, String> useConditions;
        /**
         * The only public map in this bean; the other three are private.
         */
        public HashMap<String, String> useConditionsDesc;

        public UseRestrictBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32d5dac5c38bc86537f8ddeaba2f7af3", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32d5dac5c38bc86537f8ddeaba2f7af3", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class GrantRestrictBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int couponConfigId;
        private HashMap<String, String> grantConditions;
        private HashMap<String, String> grantConditionsDesc;
        private int restrictId;

        public GrantRestrictBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f30d73bb58ead0dac3ced90b47a1173", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f30d73bb58ead0dac3ced90b47a1173", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * A new instance keeps Java's default values: reference fields null, numeric fields zero and
     * claimable false.
     */
    public HostCouponBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11d87434c744a1a4156f36b07bd6eae5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11d87434c744a1a4156f36b07bd6eae5", new Class[0], Void.TYPE);
        }
    }
}
