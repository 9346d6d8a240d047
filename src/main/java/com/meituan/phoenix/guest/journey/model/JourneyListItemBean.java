/*
 * Describes one journey order as a serializable record: dates, money, status codes and texts, a
 * reminder sub-record and a flattened product sub-record. Both nested types also implement
 * Serializable, so the item's own sub-records serialize along with it. The only logic is the
 * constructor's default for category.
 */
package com.meituan.phoenix.guest.journey.model;

import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class JourneyListItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int aptStatus;
    private int checkInStatus;
    public String checkinDate;
    private int checkinGuests;
    public String checkoutDate;
    private String commentRemainingDays;
    public String commentStatusButton;
    public String commentStatusDescription;
    public HotelProductDetailBean distProductAllInfo;
    private long hostId;
    public long orderId;
    public int orderMoney;
    public OrderRemindInfoBean orderRemindInfo;
    private int orderStatus;
    /**
     * Boxed Long, so a missing pay deadline stays null rather than 0; check for null before
     * unboxing.
     */
    public Long payDueTime;
    public ProductFlatBean productFlat;
    private int refundStatus;
    public String subStatusTitleMessage;
    public int type;
    public int userStatus;
    public String userStatusMessage;
    /**
     * Reads 1 after normal construction; see the constructor for the redirected path.
     */
    public int category;

    public JourneyListItemBean() {
        // If a redirect is registered, the dispatched code replaces the else branch, so category
        // keeps Java's default 0 unless that code sets it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c99db9fd50df693f8c175bd539aff1bb", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c99db9fd50df693f8c175bd539aff1bb", new Class[0], void.class);
        } else {
            category = 1;
        }
    }


    /**
     * Reminder sub-record of an order; orderRemindTime is a boxed Long, so an absent time reads as
     * null, while orderRemindStatus falls back to 0.
     */
    @NoProguard
    public static class OrderRemindInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String orderRemindDesc;
        private String orderRemindNotice;
        public int orderRemindStatus;
        public Long orderRemindTime;

        public OrderRemindInfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e3b6f8f1ed0208121de42181c56ab56", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e3b6f8f1ed0208121de42181c56ab56", new Class[0], void.class);
            }
        }
    }

    /**
     * Flattened product snapshot; only its public fields, such as title, coverImage, the layout
     * counts and productId, can be read from outside, since private ones like price, coordinates
     * and host data have no accessors in this class.
     */
    @NoProguard
    public static class ProductFlatBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int bedCount;
        private int cityId;
        public String cityName;
        private int commentNumber;
        public String coverImage;
        private double distance;
        private long gisId;
        private String hostAvatarUrl;
        private long hostId;
        private String hostNickName;
        private String indexId;
        private int latitude;
        public int layoutHall;
        public int layoutKitchen;
        public int layoutRoom;
        public int layoutWc;
        private String locationArea;
        private int longitude;
        public int maxGuestNumber;
        private long phxPoiId;
        public int poiAttr;
        public String poiName;
        private int price;
        public long productId;
        private List<String> productImages;
        private int productType;
        public int rentLayoutRoom;
        private String rentLayoutRoomDesc;
        public int rentType;
        public String roomArea;
        private double starRating;
        public String title;
        public String usableArea;
        public int wcType;

        public ProductFlatBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a0d56b9faaed5b946bac8531edd1fae", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a0d56b9faaed5b946bac8531edd1fae", new Class[0], void.class);
            }
        }

    }

}
