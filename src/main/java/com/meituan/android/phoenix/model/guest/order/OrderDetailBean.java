/*
 * Serializable snapshot of one guest order. It holds dates, guest count, host contact, product
 * data in two shapes (ProductDetailBean and HotelProductDetailBean), price, refund, insurance and
 * reminder data, and status codes with display messages. Nested static beans carry the reminder,
 * insurance and refund sub-objects. Deprecated fields sit beside related newer ones: the single
 * insureDetailInfo beside insureDetailList, refundInfo beside refundPriceInfo, and refundStatus
 * beside refundUserStatus. The only logic is the constructor, which sets category to 1 unless a
 * Robust patch takes over.
 */
package com.meituan.android.phoenix.model.guest.order;

import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class OrderDetailBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed Long, unlike the primitive long fields, so it can be null. Unboxing it without a null
     * check throws NullPointerException, and the same holds for payDueTime and the Integer status
     * fields.
     */
    public Long applyDueTime;
    public boolean canHide;
    public boolean changePrice;
    public String checkinDate;
    public int checkinGuests;
    public String checkoutDate;
    public String commentRemainingDays;
    public boolean disableCancelByContinueOrder;
    public HotelProductDetailBean distProductAllInfo;
    public long gmtCreate;
    public int goodsNum;
    public String hostAvatarUrl;
    public String hostBackupMobile; //房东备用无线号
    public long hostId;
    public String hostMobile;
    public String hostNickname;
    @Deprecated
    public InsureDetailInfo insureDetailInfo;
    public List<InsureDetailInfo> insureDetailList;
    public long orderId;
    public OrderRemindInfoBean orderRemindInfo;
    public Long payDueTime;
    public int type;
    public PriceInfoBean priceInfo;
    public ProductDetailBean productAllInfo;
    public long productId;
    @Deprecated
    public RefundInfoBean refundInfo;
    public RefundPriceInfoBean refundPriceInfo;
    @Deprecated
    public Integer refundStatus;
    /**
     * Numeric code paired with refundUserStatusDesc for display text. Because it is boxed, null
     * means no value was set, which is distinct from 0.
     */
    public Integer refundUserStatus;
    public String refundUserStatusDesc;

    public int roomNights;

    public String shareToken;
    public String subStatusTitleMessage;
    public int userStatus;
    public String userStatusMessage;
    public long userId;

    public int category;
    /**
     * These private fields have no accessors in this class, so only reflection or serialization
     * can read or write them.
     */
    private String bookPhone;
    private String checkinPerson;
    private Integer aptStatus;
    private Integer checkInStatus; //入住登记状态
    private Integer depositRefundStatus; //押金退款状态
    private Integer orderStatus; // 订单状态
    private String remark; // 备注
    private int orderMoney; //订单总额
    private int goodsId;
    private boolean cancelExpired;
    private boolean liveAtEase;

    public OrderDetailBean() {
        // When a patch is registered, accessDispatch replaces the constructor body, so the else
        // branch never runs and category keeps Java's default of 0 instead of 1.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a99e7a76f49e191f39266c167a64bb9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a99e7a76f49e191f39266c167a64bb9", new Class[0], Void.TYPE);
        } else {
            // Default category before any other assignment; a later write can overwrite it.
            this.category = 1;
        }
    }

    @NoProguard
    public static class OrderRemindInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String orderRemindDesc;
        private String orderRemindNotice;
        public int orderRemindStatus;
        public Long orderRemindTime;

        public OrderRemindInfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e28e522d75e982e868ba13f76968a0b4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e28e522d75e982e868ba13f76968a0b4", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class InsureDetailInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean free;
        public String insureOrderId;
        public String insureProductName;
        public String insuredPerson;
        public String descUrl;
        private String insureProductId;

        public InsureDetailInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0737eb5c751fb1c777766431bb89c63d", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0737eb5c751fb1c777766431bb89c63d", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class RefundPriceInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int totalRefundMoney;

        public RefundPriceInfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26f7b48e98e58c414603332231f18533", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26f7b48e98e58c414603332231f18533", new Class[0], Void.TYPE);
            }
        }
    }

    @NoProguard
    public static class RefundInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int deposit;
        private int guestCommission;
        private int mtDiscount;
        private String refundInfoDesc;
        private int refundRoomMoney;
        private boolean showRefundInfoDesc;
        private int totalRefundMoney;

        public RefundInfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a2c0e09800c71c2fffa494b78b13e224", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a2c0e09800c71c2fffa494b78b13e224", new Class[0], Void.TYPE);
            }
        }
    }

}
