/*
 * Serializable snapshot of one order: dates, guest and host contact data, money amounts and status
 * codes. It also nests insurance, price, refund and product detail objects. The constructor sets
 * category to 1, so an instance built through it starts at 1 rather than the int default of 0.
 */
package com.meituan.android.phoenix.imui.bean.phoenix;

import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class OrderDetailBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The status fields are boxed Integers, so unlike the int fields they can be null when no
     * value was set. Unboxing a null status throws NullPointerException.
     */
    public Integer aptStatus;
    public String bookPhone;
    public int category;
    public Integer checkInStatus;
    public String checkinDate;
    public int checkinGuests;
    public String checkinPerson;
    public String checkoutDate;
    public String commentRemainingDays;
    public Integer depositRefundStatus;
    public HotelProductDetailBean distProductAllInfo;
    public long gmtCreate;
    public int goodsId;
    public int goodsNum;
    public String hostAvatarUrl;
    public long hostId;
    public String hostMobile;
    public String hostNickname;
    public InsureDetailInfo insureDetailInfo;
    public long orderId;
    public String orderIdStr;
    public int orderMoney;
    public Integer orderStatus;
    public PriceInfoBean priceInfo;
    public ProductDetailBean productAllInfo;
    public long productId;
    public RefundInfoBean refundInfo;
    public Integer refundStatus;
    public String remark;
    public int roomNights;
    public int type;
    public long userId;
    public int userStatus;
    public String userStatusMessage;

    /**
     * Without a patch, category becomes 1. When a patch handles the call, the constructor returns
     * early, and category keeps 0 unless the patch sets it.
     */
    public OrderDetailBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13541078)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13541078);
            return;
        }
        this.category = 1;
    }

    @NoProguard
    public static class InsureDetailInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String descUrl;
        public boolean free;
        public String insureOrderId;
        public String insureProductId;
        public String insureProductName;
        public String insuredPerson;
    }

    @NoProguard
    public static class RefundInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int deposit;
        public int guestCommission;
        public int mtDiscount;
        public String refundInfoDesc;
        public int refundRoomMoney;
        public boolean showRefundInfoDesc;
        public int totalRefundMoney;
    }
}
