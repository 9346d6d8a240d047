/*
 * Describes one order in the guest's journey list: order id, check-in and check-out dates, guest
 * count, total amount and several status codes, plus a nested ProductFlatBean with the listing's
 * cover image, city, title and layout counts. Both classes implement Serializable, so an item and
 * its listing can be serialized together as one object. The fields that are read from outside are
 * public, and the private fields have no accessors in this class.
 */
package com.meituan.phoenix.journey.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 我的行程中订单列表对象
 */
@NoProguard
public class JourneyListItemBean implements Serializable {

    /**
     * The remaining days are held as text, not as a number, so any formatting arrives with the
     * value as it is.
     */
    public String commentRemainingDays;

    private int refundStatus;

    /**
     * 租客订单状态
     */
    private int orderStatus;

    /**
     * 房源信息对象
     */
    public ProductFlatBean productFlat;

    /**
     * 订单号
     */
    public long orderId;

    public int userStatus;

    /**
     * 抵达时间
     */
    public String checkinDate;

    public String userStatusMessage;

    /**
     * 入住人数
     */
    public int checkinGuests;

    /**
     * 离店时间
     */
    public String checkoutDate;

    /**
     * 入住状态
     */
    private int checkInStatus;

    /**
     * 订单总金额
     */
    public int orderMoney;

    public int type;

    private int aptStatus;

    private long hostId;

    /**
     * Static fields are not part of Java serialization, so this field is never written out with an
     * item.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This class must stay Serializable because the Serializable outer item holds it as a field,
     * and serializing the item also serializes this object.
     */
    @NoProguard
    public static class ProductFlatBean implements Serializable {

        /**
         * 城市id
         */
        private int cityId;

        private long gisId;

        /**
         * 第一张展示的图片url
         */
        public String coverImage;

        /**
         * 经度
         */
        private int longitude;

        private String indexId;

        /**
         * 位置
         */
        private String locationArea;

        /**
         * 城市名
         */
        public String cityName;

        /**
         * 评论总数
         */
        private int commentNumber;

        /**
         * id
         */
        public long productId;

        /**
         * Latitude and longitude are int fields, while distance and starRating are doubles.
         */
        private int latitude;

        /**
         * 星级
         */
        private double starRating;

        /**
         * 客房类型s
         */
        private int productType;

        /**
         * 方圆距离
         */
        private double distance;

        public String title;

        private int price;

        private long hostId;

        /**
         * 房主昵称
         */
        private String hostNickName;

        private String hostAvatarUrl;

        /**
         * 房源照片
         */
        private List<String> productImages;

        /**
         * 租赁类型 整租or合租
         */
        public int rentType;

        /**
         * 卫生间类型 独立or公共
         */
        public int wcType;

        /**
         * These four counts describe the listing's layout alongside maxGuestNumber.
         */
        public int layoutRoom;

        public int layoutWc;

        public int layoutHall;

        public int layoutKitchen;

        public int maxGuestNumber;

        /**
         * Both areas are strings, so any unit or formatting travels inside the text.
         */
        public String roomArea;

        public String usableArea;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

}
