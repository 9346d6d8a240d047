/*
 * Serializable price breakdown of an order in int amounts. It covers extra-guest charges,
 * cleaning, deposit, selling and user money. It also holds a list of price items and a list of
 * room prices per business day.
 */
package com.meituan.android.phoenix.imui.bean.phoenix;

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
    public List<PriceItemInfoBean> priceListItems;
    public List<RoomPriceItemListBean> roomPriceItemList;
    public int sellingMoney;
    public int userMoney;

    @NoProguard
    public static class PriceItemInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Here isRed is an int rather than a boolean, and money is a string rather than an int,
         * unlike the amounts in the outer class.
         */
        public int isRed;
        public String money;
        public String subtitle;
        public String title;
        public int type;
    }

    @NoProguard
    public static class RoomPriceItemListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int bizDay;
        public int sellingMoney;
    }
}
