/*
 * Describes one coupon as shown to a guest: its ids, amount and threshold, validity window, type
 * and status codes, display strings, and the conditions that allow or block its use. Rule lists
 * reuse CouponUseConditionBean and CouponForbiddenUseConditionBean, and UseRestrictBean adds a map
 * of restriction descriptions.
 */
package com.meituan.android.phoenix.model.guest.order.coupon.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@NoProguard
public class CouponListItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NoProguard
    public static class UseRestrictBean implements Serializable {
        /*入住日期*/
        public static final String CHECKIN_DATE_RULE = "checkin_date_rule";

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Keyed by rule names such as CHECKIN_DATE_RULE; get returns null for a key that is
         * absent, and the map itself is null until set.
         */
        public HashMap<String, String> useConditionsDesc;
    }

    public List<CouponForbiddenUseConditionBean> forbiddenUseConditions; //优惠券无法使用的原因

    public List<CouponUseConditionBean> useConditions;


    public boolean claimable; //优惠券是否可领取

    public String applyCode;//优惠券申请code

    public UseRestrictBean useRestrict;

    public long couponId;
    public long couponConfigId;
    public long activityId;
    public long userId;
    /**
     * For example, a value of 10000 means an order must reach 100.00 yuan.
     */
    public int minOrderAmount; //最小金额门槛，单位是分

    public String minOrderAmountDesc; //到手价 xx 才可使用

    public int couponAmount;//优惠金额，单位是分
    public String couponName;
    public long startTime;//可使用开始时间

    public long endTime;//可使用结束时间
    public long budgetId;//优惠券预算，如果是用户分账这里是用户id，如果是整体计算预算，这里为0即可
    public int couponType;//1表示普通面额，2表示打折
    /**
     * A bean that was never filled reads 0, which is none of the listed codes.
     */
    public int couponStatus;//1表示尚未激活，2表示已经领用可使用，3表示已经使用，4表示已经过期，5表示废弃，6表示停用

    public String couponStatusName; //前端展示优惠券状态

    public String conditionDesc; //下单页 优惠券 的文案展示 低于限制金额..

    public String couponThresholdDesc; //xx元可用；白条可用

    public String couponAmountDesc; //面额

    public String couponAmountDescWithHalfWidth; //面额（半角）

    public String discountDesc; //优惠内容 已减xx

    public String availablePeriodDesc; //有效期

    public String otherRuleDesc; //使用规则 xx日入住 适用

    public List<String> unavailableReason;//不可用原因

    public int couponSource;//优惠券是哪个渠道发过来的，1 美团，2 携程，3 去哪儿
    public boolean available;//是否当前可用
}
