/*
 * Serializable snapshot of a placed order: dates, guest count, host contact, price, refund and
 * insurance details, and the full product record. Insurance and refund data sit in two nested
 * Serializable holders. The class carries no logic of its own.
 */
package com.meituan.phoenix.order.submit.model;

import com.meituan.phoenix.product.detail.service.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class OrderDetailBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The status fields are Integer, so they may be null; unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer aptStatus;
    private Integer checkInStatus;
    /**
     * Check-in and check-out dates are Strings here, while gmtCreate is a long.
     */
    public String checkinDate;
    public int checkinGuests;
    public String checkoutDate;
    public String commentRemainingDays;
    private Integer depositRefundStatus;
    public long gmtCreate;
    public String hostAvatarUrl;
    public long hostId;
    public String hostMobile;
    public String hostNickname;
    /**
     * Nested objects such as insureDetailInfo and refundInfo start as null unless populated, so
     * readers must check before dereferencing them.
     */
    public InsureDetailInfo insureDetailInfo;
    public long orderId;
    private int orderMoney;
    private Integer orderStatus;
    public PriceInfoBean priceInfo;
    public ProductDetailBean productAllInfo;
    public long productId;
    public RefundInfoBean refundInfo;
    public Integer refundStatus;
    private String remark;
    public int roomNights;
    public int type;
    public long userId;
    public int userStatus;
    public String userStatusMessage;

    @NoProguard
    public static class InsureDetailInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String descUrl;
        public boolean free;
        public String insureOrderId;
        private String insureProductId;
        public String insureProductName;
        public String insuredPerson;
    }

    @NoProguard
    public static class RefundInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int deposit;
        private int guestCommission;
        private int mtDiscount;
        private int refundRoomMoney;
        /**
         * Only the total refund is public; the component amounts above are private, and this class
         * has no accessors for them.
         */
        public int totalRefundMoney;
    }
}
