/*
 * Serializable data holder for one order as a host sees it, covering the guest, dates, statuses,
 * price breakdown, insurance and product details. It contains no logic. The nested PriceInfoBean,
 * RoomPriceItemListBean and InsureDetailInfo classes are also Serializable. The whole object graph
 * can therefore be written with Java serialization, provided that ProductDetailBean and the List
 * implementation in use are serializable too.
 */
package com.meituan.phoenix.calendar.detail;

import com.meituan.phoenix.product.detail.service.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class HostOrderDetailBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    long gmtCreate;
    InsureDetailInfo insureDetailInfo;
    private int aptStatus;
    private int cancelStatus;
    public int checkinDate;
    public int checkinGuests;
    private int checkinStatus;
    public int checkoutDate;
    public String commentRemainingDays;
    private int depositRefundStatus;
    public PriceInfoBean priceInfo;
    public long productId;
    private String remark;
    public ProductDetailBean productAllInfo;
    private int type;
    public long userId;
    public long orderId;
    private int orderStatus;
    private int paymentStatus;
    public String userMobile;
    public String userNickname;

    public int roomNights;

    public String userAvatarUrl;
    /**
     * refundStatus is a boxed Integer, so unlike the int status fields it can be null when no
     * value is set. Unboxing it in that case throws NullPointerException.
     */
    public Integer refundStatus;
    private int refundApplyType;
    public int userStatus;
    public String userStatusMessage;

    @NoProguard
    public static class PriceInfoBean implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;
        private int additionalGuestMoney;
        private int additionalGuests;
        private int additionalChargePerGuest;
        private int cancelMoney;
        private int commission;
        private int deposit;
        private int discount;
        public int incomeMoney;
        /**
         * Holds the per-day prices and can be null, since it has no initializer.
         */
        private List<RoomPriceItemListBean> roomPriceItemList;
        private int orderMoney;
        private int sellingMoney;

        @NoProguard
        public static class RoomPriceItemListBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private int bizDay;
            private int sellingMoney;

        }
    }


    @NoProguard
    public static class InsureDetailInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        String detailUrl;
        String insureOrderId;
        String title;
    }
}
