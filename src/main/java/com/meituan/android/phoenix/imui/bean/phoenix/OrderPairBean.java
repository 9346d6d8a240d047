/*
 * Serializable record of the orders between a guest and a host, identified by their uids and the
 * host pub id, with each order kept as a BizInfoBean. getBizInfos falls back to an empty list when
 * bizInfos is null. BizInfoBean.isNotSelfGuest compares an order's guest uid with the current uid
 * taken from ImuiManager.
 */
package com.meituan.android.phoenix.imui.bean.phoenix;

import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@NoProguard
public class OrderPairBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<BizInfoBean> bizInfos;
    public long guestDxUid;
    public long hostDxUid;
    public long hostPubId;
    public boolean needFilter;
    public String peerBackupMobile;
    public String peerMobile;

    @NoProguard

    public class BizInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * applyExpireMills, cleanAvailable, cleanOrderId and cleanOrderValid are boxed, so they
         * may be null and need a null check before unboxing.
         */
        public Long applyExpireMills;
        public int bizMoney;
        public int bizStatus;
        public String bizStatusMessage;
        public int category;
        public Boolean cleanAvailable;
        public boolean changePrice;
        public Long cleanOrderId;
        public String cleanOrderStatusDesc;
        public Boolean cleanOrderValid;
        public long checkIn;
        public int checkInGuests;
        /**
         * Stay dates are held twice, as the checkIn and checkOut longs and as the YYYYMMDD
         * strings. Nothing here keeps the two forms in sync.
         */
        public String checkInYYYYMMDD;
        public long checkOut;
        public String checkOutYYYYMMDD;
        public String coverMedia;
        public long gmtModify;
        public long guestDxUid;
        public long hostDxUid;
        public long hostPubId;
        public int longOrderDiscountMoney;
        public long orderId;
        public OrderRemindInfoBean orderRemindInfo;
        public int originalBizMoney;
        public int originalUserMoney;
        public long poiId;
        public long productId;
        public List<ProductTagInfo> productTagInfoList;
        public String productTitle;
        public int refundUserStatus;
        public int roomNights;
        public int sourceType;
        public String sourceTypeStr;
        public int userMoney;

        @NoProguard
        public class ProductTagInfo implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public long id;
            public String tagDesc;
            public String tagName;
        }

        @NoProguard

        public class OrderRemindInfoBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String orderRemindDesc;
            public String orderRemindNotice;
            public int orderRemindStatus;
            public Long orderRemindTime;
        }

        public int getBizStatus() {
            return this.bizStatus;
        }

        public String getCheckInYYYYMMDD() {
            return this.checkInYYYYMMDD;
        }

        public String getCheckOutYYYYMMDD() {
            return this.checkOutYYYYMMDD;
        }

        public long getProductId() {
            return this.productId;
        }

        /**
         * Returns true when the current user is not this order's guest. With a current uid of 1001
         * and a guestDxUid of 1001 it returns false; with a current uid of 2002 it returns true. A
         * registered patch supplies the result instead.
         */
        public boolean isNotSelfGuest() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2674310)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2674310)).booleanValue();
            }
            return ImuiManager.getInstance().getCurrentUid() != this.guestDxUid;
        }
    }

    public ArrayList<BizInfoBean> getBizInfos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7450462)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7450462);
        }
        ArrayList<BizInfoBean> arrayList = this.bizInfos;
        // A null bizInfos is replaced by a fresh empty list on each call. Items added to that
        // returned list are not stored back into bizInfos.
        return arrayList == null ? new ArrayList<>() : arrayList;
    }
}
