/*
 * A Serializable product detail emitted by ProductDetailService.getProductDetail and passed whole
 * to ProductRoomIntroActivity as an intent extra. It groups listing text, layout counts, price,
 * ratings and verification with nested beans for the address, booking rules, media entries and
 * metadata lists. Because Java serialization walks every non-transient field, each nested type
 * declares Serializable too; a new nested field of a non-Serializable type would make writing the
 * extra fail.
 */
package com.meituan.phoenix.product.detail.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class ProductDetailBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AddressInfoBean addressInfo;
    public String aroundInfo;
    public int bedCount;
    public int commentNumber;
    public String description;
    public String detailIntroduction;
    /**
     * facilityList, guestNoticeList and roomServiceList all reuse MetaBean as their item type.
     */
    public List<MetaBean> facilityList;
    public int favCount;
    private long gisId;
    public List<MetaBean> guestNoticeList;
    public long hostId;
    public String hostMessage;
    private int kitchenType;
    public int layoutHall;
    public int layoutKitchen;
    public int layoutRoom;
    public int layoutWc;
    private int liveWithOwner;
    public int maxGuestNumber;
    public boolean newProductLabel;
    public int price;
    public long productId;
    public List<ProductMediaInfoListBean> productMediaInfoList;
    public ProductRpInfoBean productRpInfo;
    private int productType;
    public boolean realCheck;
    public int rentType;
    public String roomArea;
    public List<MetaBean> roomServiceList;
    private int roomType;
    public int starRating;
    public String title;
    public String usableArea;
    public int verifyStatus;
    public int wcType;

    @NoProguard
    public static class ProductRpInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int additionalChargePerGuest;
        public int bookingType;
        private String curDayBookingTime;
        public String curDayBookingTimeCode;
        private int curDayBookingTimeDay;
        public int curDayBookingTimeSuffix;
        public int deductRate;
        public int deductType;
        private int deposit;
        private int earliestBookingDays;
        private String earliestCheckinTime;
        public String earliestCheckinTimeCode;
        private int earliestCheckinTimeDay;
        private int earliestCheckinTimeSuffix;
        private int isNeedDeposit;
        private int latestBookingDays;
        private String latestCheckinTime;
        public String latestCheckinTimeCode;
        private int latestCheckinTimeDay;
        private int latestCheckinTimeSuffix;
        private String latestCheckoutTime;
        public String latestCheckoutTimeCode;
        private int latestCheckoutTimeDay;
        private int latestCheckoutTimeSuffix;
        public int maxAdditionalGuests;
        public int maxBookingDays;
        public int maxCheckinGuests;
        public int minBookingDays;
        private int moveupCancelDays;
        private String moveupCancelTime;
        private int refundTime;

    }

    @NoProguard
    public static class ProductMediaInfoListBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int isCover;
        public int mediaCategory;
        public int mediaType;
        public String mediaUrl;

    }

    @NoProguard
    public static class AddressInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String address;
        public String block;
        private int cityId;
        public String cityName;
        private int districtId;
        public String districtName;
        private long gisId;
        public int latitude;
        public int longitude;
        private int provinceId;
        public String provinceName;
        public String street;

    }

    @NoProguard
    public static class MetaBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int fillType;
        public int metaId;
        public String metaValue;
        public int type;
        public String value;

    }
}
