package com.meituan.android.phoenix.model.guest.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * Price breakdown for a guest order. All int amounts are in fen, so 12345 shows as 123.45 yuan. An
 * int caps one amount at 2147483647 fen.
 */
@NoProguard
public class PriceInfoBean implements Serializable {

    /**
     * Static, so it is shared by all instances and never written when the bean is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int bizReduction; // 业务优惠减免金额 单位：分
    public int sellingMoney; //实付总额 单位：分
    public int userMoney; //实付总额(分)
    public int originalUserMoney; //原价(分)
    public int totalConsumeMoney; //剩余预订金 单位：分
    public int discount; //优惠金额, 单位分
    public int deposit; //已预定金额(分)
    public int cleanMoney; //清洁费(分)
    public int additionalGuests; //超出单价的入住人数
    public int additionalChargePerGuest; //超出入住人的人均费用
    public int additionalGuestMoney; //超出入住费用
    public int guestCommission;

    /**
     * The elements are the nested RoomPriceItemListBean below, not the host-side class that has
     * the same name. The list may be null.
     */
    public List<RoomPriceItemListBean> roomPriceItemList;

    @NoProguard
    public static class RoomPriceItemListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int bizDay; //天
        public int sellingMoney; //每晚总价（含超出入住人费用） 单位：分
    }

    @NoProguard
    public static class PriceItemInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title; //标题
        public String subtitle; // 描述
        public String money; //金额单位 元
        public String originMoney; //原金额单位 元
        public List<String> tips; //tip 描述
        public int type; //类型 1: 实付总额 2: 原价 3: 首付款 4: 尾款
        public boolean reduced; //金额是否有减免
        /**
         * This is the same amount as money, but in fen. A money of "26.50" pairs with intMoney
         * 2650.
         */
        public int intMoney; //金额单位 分
        /**
         * This is an int flag, not a boolean. Only the value 1 turns the amount red.
         */
        public int isRed; //目前尾款要展示为红色是 isRed = 1
        public String reducedDesc; //因为权益入住减免26.50

        public List<SubTitleItemBean> subTitleItems; //子标题
    }

    @NoProguard
    public static class SubTitleItemBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String left; //标题
        public String right; //标题
    }

    public List<PriceItemInfoBean> priceListItems;
}
