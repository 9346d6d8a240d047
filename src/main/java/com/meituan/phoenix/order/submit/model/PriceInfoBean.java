/*
 * Serializable price breakdown holding integer money totals, a list of display rows and a per-day
 * price list. Each row type is its own nested Serializable class.
 */
package com.meituan.phoenix.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class PriceInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int additionalChargePerGuest;
    public int additionalGuestMoney;
    public int additionalGuests;
    public int cleanMoney;
    public int deposit;
    /**
     * Both lists start as null and stay null unless filled, so readers must check before
     * iterating.
     */
    public List<PriceItemInfoBean> priceListItems;
    public List<RoomPriceItemListBean> roomPriceItemList;
    public int sellingMoney;
    public int userMoney;

    @NoProguard
    public static class PriceItemInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int isRed;
        /**
         * money is a String here, unlike the int totals of the outer class.
         */
        public String money;
        public String subtitle;
        public String title;
        private int type;
    }

    @NoProguard
    public static class RoomPriceItemListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Both fields are private, and this class declares no accessors for them.
         */
        private int bizDay;
        private int sellingMoney;
    }
}
