/*
 * Holds a listing's full detail record as public fields, with nested beans for media items, meta
 * entries, address, videos and booking rules. Every class here is Serializable so the whole object
 * graph can go through Java serialization. The only method, getDisplayTitle, returns title
 * unchanged. Several values match ProductBean fields but use different types: hostId and gisId are
 * long here and int there, and starRating is int here and float there, so copying across needs
 * casts.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 房源详情bean
 */
@NoProguard
public class ProductDetailBean implements Serializable {
    public long productId;
    public String title;
    public List<ProductMediaInfoListBean> productMediaInfoList;
    public String hostMessage; //房主留言
    public String detailIntroduction;//详细描述
    public int bedCount;
    public int roomType;
    public int price;
    public long dpPoiId;
    public long phxPoiId;
    public long gisId;
    public int layoutHall;
    public int layoutWc;
    public int layoutRoom;
    public int rentType;
    public int layoutKitchen;
    public int wcType; // 卫生间类型
    public int kitchenType; // 厨房类型
    public int liveWithOwner; // 是否和房东住一起

    public String roomArea;// 面积
    public String usableArea; // 可用面积
    public List<MetaBean> roomServiceList; // 室内设施

    public AddressInfoBean addressInfo;
    public String aroundInfo; // 房源周边信息

    public String rentLayoutRoomDesc; // 可出租的房间数量
    public int rentLayoutRoom;// 可出租的房间数量

    public int commentNumber; // 评论数
    public int extCommentNumber; // 评论数（旧）
    public String starRatingDesc; // 星级描述
    public int starRating; // 星级

    public int productType;// 房源类型
    public int productUserCount;
    public int maxGuestNumber;
    public int favCount;
    public String locationArea;

    public String poiName; //房源小区名称
    public long poiId;
    public int poiAttr;
    public long hostId;
    /**
     * A primitive int, so a missing value reads as 0, unlike the nullable Integer with the same
     * name in ProductBean.
     */
    public int verifyStatus;
    public int guestCommissionRate;
    public String discountTag;
    /**
     * Boxed, so null marks an unset value. price above defaults to 0 instead.
     */
    public Integer discountPrice;

    public String description;

    public List<ProductVideoInfoBean> productVideoInfoList; // 房源视频信息列表
    public List<CProductTagDetailInfo> productTagList;
    public List<MetaBean> facilityList; // 设施
    public List<MetaBean> guestNoticeList; // 房客须知
    public ProductRpInfoBean productRpInfo;
    /**
     * A boxed Long that can be null. Unboxing it without a check throws NullPointerException.
     */
    public Long firstOnSaleTime; // 房源上架时间
    public String currDistanceStr; // 距离

    /**
     * Returns title as stored, null if it was never set, with no trimming or fallback.
     */
    public String getDisplayTitle() {
        return title;
    }

    /**
     * Each nested bean is Serializable because ProductDetailBean holds it. Without that,
     * serializing the outer object would throw NotSerializableException.
     */
    @NoProguard
    public static class ProductMediaInfoListBean implements Serializable {
        // 媒体类型
        public int mediaType;
        // 图片媒体类型
        public int mediaCategory;
        public String mediaUrl;
        public int isCover;
        public String goodsName;
    }

    /**
     * Shared by roomServiceList, facilityList and guestNoticeList, so the same five fields carry
     * the entries of all three lists.
     */
    @NoProguard
    public static class MetaBean implements Serializable {
        public int metaId;
        public String metaValue;
        public String value;
        public int type;
        public int fillType;
    }

    @NoProguard
    public static class AddressInfoBean implements Serializable {
        public long gisId;
        public String address;
        public String cityName;
        public int cityId;
        public int latitude;
        public int longitude;
        public String block;   // 街区
        public String street;  // 街道
        public int provinceId;
        public String provinceName;
        public int districtId;
        public String districtName;
    }

    @NoProguard
    public static class ProductVideoInfoBean implements Serializable {
        public String videoUrl;
        public long videoDuration;
        public String thumbnailUrl;
    }

    /**
     * Several times are held more than once: as a String, as a Code string, and as Day and Suffix
     * ints. Each is a separate field, and nothing here keeps the versions consistent.
     */
    @NoProguard
    public static class ProductRpInfoBean implements Serializable {
        public int bookingType; // 预订方式
        public int minBookingDays;
        public int maxBookingDays;
        public String earliestCheckinTime;
        public String latestCheckinTime;
        public int moveupCancelDays;
        public String moveupCancelTime;
        public String latestCheckoutTime;
        public int cleanPrice;
        public int isNeedCleanPrice;// 数值转化作为布尔使用
        public int deposit;
        public int isNeedDeposit;// 数值转化作为布尔使用
        public int deductType;  // 扣款方式
        public int deductRate;
        public String curDayBookingTime;
        public String curDayBookingTimeCode;
        public int earliestBookingDays;
        public int latestBookingDays;
        public int refundTime;
        public int additionalChargePerGuest;
        public int maxAdditionalGuests;
        public int maxCheckinGuests;

        public String earliestCheckinTimeCode;
        public int earliestCheckinTimeDay;
        public int earliestCheckinTimeSuffix;
        public String latestCheckinTimeCode;
        public int latestCheckinTimeDay;
        public int latestCheckinTimeSuffix;
        public String latestCheckoutTimeCode;
        public int latestCheckoutTimeDay;
        public int latestCheckoutTimeSuffix;
        public int curDayBookingTimeDay;
        public int curDayBookingTimeSuffix;
    }
}
