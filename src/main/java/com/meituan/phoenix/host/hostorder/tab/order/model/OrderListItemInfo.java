/*
 * Describes one order row in the host order lists: ids, stay dates, guest count, channel text, the
 * guest's BaseUserInfo, a nested ProductFlatBean for the listing, and cleaning-order fields.
 * Instances are the elements of the lists in BaseOrderListInfo and OrderListInfo, so one shape
 * serves every list query in LandlordOrderService. The outer class and the nested bean each route
 * their constructor through their own PatchProxy check.
 */
package com.meituan.phoenix.host.hostorder.tab.order.model;

import com.meituan.android.phoenix.model.product.detail.BaseUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class OrderListItemInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A primitive long, so an order without an id reads as 0 rather than null.
     */
    public long orderId;

    private int orderStatus;

    private int type;

    public int checkinGuests;

    public String sourceTypeStr;

    private int sourceType;

    private int roomNights;

    /**
     * The dates are kept as the raw strings from the response, with no parsing or format check
     * here.
     */
    public String checkinDate;

    public String checkoutDate;

    private int checkinStatus;

    private int paymentStatus;

    private int refundApplyType;

    private int refundStatus;

    public BaseUserInfo userInfo;

    public int userStatus;


    public String userStatusMessage;

    public ProductFlatBean productFlat;

    private int cancelStatus;

    private int depositRefundStatus;

    private int aptStatus;

    public String cleanOrderStatusDesc;

    /**
     * These fields are boxed (Long and Boolean), unlike the primitive fields above, so null marks
     * a value the response left out. Unboxing them without a null check throws
     * NullPointerException.
     */
    public Long cleanOrderId;

    /**
     * 是否可以创建保洁单
     */
    public Boolean cleanAvailable;

    /**
     * 保洁单是否有效
     */
    public Boolean cleanOrderValid;

    /**
     * When PatchProxy reports a registered patch, the replacement body runs. A constructor has no
     * early return, so the empty original body still follows either way.
     */
    public OrderListItemInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "15ae6a919d317e8ed0f3eec20f45b102", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "15ae6a919d317e8ed0f3eec20f45b102", new Class[0], Void.TYPE);
        }
    }

    /**
     * The listing data embedded in each order. It is a static nested class, so it can be created
     * without an outer OrderListItemInfo instance and is serialized as its own object.
     */
    @NoProguard
    public static class ProductFlatBean implements Serializable {
        /**
         * A separate patch slot from the outer class's, so the two constructors' patches are
         * looked up independently.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 价格
         */
        private int price;

        /**
         * 房源ID
         */
        public long productId;

        private String indexId;

        /**
         * 房源类型
         */
        private int productType;

        /**
         * 房源图片列表
         */
        private List<String> productImages;

        /**
         * 屋主名称
         */
        private String hostNickName;

        private String roomArea;

        /**
         * 标题
         */
        public String title;

        /**
         * GisId
         */
        private long gisId;

        /**
         * 几室
         */
        private int layoutRoom;

        /**
         * 几厅
         */
        private int layoutHall;

        /**
         * 适住人数
         */
        private int maxGuestNumber;

        /**
         * 城市id
         */
        private int cityId;

        /**
         * 城市名称
         */
        private String cityName;

        /**
         * 评论数量
         */
        private int commentNumber;

        /**
         * 使用面积
         */
        private String usableArea;

        /**
         * 几厨
         */
        private int layoutKitchen;

        /**
         * 几卫
         */
        private int layoutWc;

        /**
         * 房源经纬度
         */
        private int latitude;

        /**
         * 房源经纬度
         */
        private int longitude;

        /**
         * 距离用户的距离
         */
        private double distance;

        /**
         * 出租方式
         */
        private int rentType;

        /**
         * 卫生间类型
         */
        private int wcType;

        /**
         * 房源星级评分
         */
        private double starRating;

        private String coverImage;

        private String hostAvatarUrl;

        private long hostId;

        /**
         * 小区名称
         */
        private String locationArea;

        /**
         * Uses the same patch check as the outer constructor, keyed by this class's own slot and
         * method key.
         */
        public ProductFlatBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d24dfc0c71c77f1531802264fc11e6d1", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d24dfc0c71c77f1531802264fc11e6d1", new Class[0], Void.TYPE);
            }
        }
    }
}
