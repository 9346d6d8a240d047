/*
 * Holds a suggested coupon extension: amount, id, name, type, condition text, coupon and
 * more-products URLs, a reason, an integer suggest type and a trace id string.
 */
package com.meituan.android.phoenix.model.im.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxPubSuggestCouponExtensionBean extends PhxExtensionBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int PHXExtensionCouponAmount;
    public long PHXExtensionCouponId;
    public String PHXExtensionCouponName;
    /**
     * The coupon type is a String here, unlike the int couponType in PhxHostCouponExtensionBean.
     */
    public String PHXExtensionCouponType;
    public String PHXExtensionCouponURL;
    public String PHXExtensionCouponUseConditionDesc;
    public String PHXExtensionMoreProductURL;
    public String PHXExtensionReason;
    public int PHXExtensionSuggestType;
    public String PHXExtensionTraceID;
}
