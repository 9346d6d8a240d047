/*
 * Holds, in one object, every constant table of the server's answer, plus a single number. Fields
 * take their names from the tables' keys, and each public field has a getter that returns it
 * unchanged. Nothing here checks, sorts or merges entries, and any maps are built elsewhere from
 * these lists.
 */
package com.meituan.android.phoenix.atom.common.model;

import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * The server's constant tables (cprod/api/v1/meta/consts/all, or the bundled TypeData.json): each
 * a list of key/value items, which TypeData turns into maps.
 */
@NoProguard
public class TypeDataBean implements Serializable {
    /**
     * A table absent from the answer leaves its field null, not an empty list, so a reader must
     * check for null before iterating.
     */
    public List<Item> cancelTypeEnums;
    public List<Item> closeStatusEnums;
    public List<Item> distPartnerCalendarDayCount;
    public List<Item> distPartnerEnum;
    public List<Item> goodsMediaCategory;
    public List<Item> goodsStatusEnums;
    public List<Item> hotelFacilitiesEnums;
    public List<Item> hotelServiceEnums;
    public List<Item> hotelStarEnums;
    public List<Item> imageTypeEnums;
    public List<Item> internetWayEnums;
    public List<Item> invRemainEnums;
    public List<Item> kitchenType;
    public List<Item> liveWithOwnerType;
    public List<Item> mediaCategory;
    public List<Item> mediaCover;
    public List<Item> meta;
    public List<Item> metaFillType;
    public List<Item> poiMediaCategory;
    public List<Item> poiTypeEnums;
    public List<Item> productSortType;
    public List<Item> productType;
    public List<Item> rentType;
    public List<Item> roomFacilitiesEnums;
    public List<Item> roomType;
    public List<Item> roomTypeEnums;
    public List<Item> rpBookingType;
    public List<Item> rpCancelDeductType;
    public List<Item> rpCurDayBookingTime;
    public List<Item> rpEarliestCheckinTime;
    public List<Item> rpLatestCheckinTime;
    public List<Item> rpLatestCheckoutTime;
    public List<Item> tagBizType;
    public List<Item> themeTagEnums;
    public List<Item> wcType;
    public List<Item> windowTypeEnums;
    /**
     * The only field that is not a table. It is a plain int, so when the answer lacks it the value
     * is 0, which cannot be told apart from a real 0.
     */
    public int guestCommissionRate;

    /**
     * Each getter returns the field's own list, so a caller that changes the list changes this
     * bean for every other reader.
     */
    public List<Item> getCancelTypeEnums() {
        return cancelTypeEnums;
    }

    public List<Item> getCloseStatusEnums() {
        return closeStatusEnums;
    }

    public List<Item> getDistPartnerCalendarDayCount() {
        return distPartnerCalendarDayCount;
    }

    public List<Item> getDistPartnerEnum() {
        return distPartnerEnum;
    }

    public List<Item> getGoodsMediaCategory() {
        return goodsMediaCategory;
    }

    public List<Item> getGoodsStatusEnums() {
        return goodsStatusEnums;
    }

    public List<Item> getHotelFacilitiesEnums() {
        return hotelFacilitiesEnums;
    }

    public List<Item> getHotelServiceEnums() {
        return hotelServiceEnums;
    }

    public List<Item> getHotelStarEnums() {
        return hotelStarEnums;
    }

    public List<Item> getImageTypeEnums() {
        return imageTypeEnums;
    }

    public List<Item> getInternetWayEnums() {
        return internetWayEnums;
    }

    public List<Item> getInvRemainEnums() {
        return invRemainEnums;
    }

    public List<Item> getKitchenType() {
        return kitchenType;
    }

    public List<Item> getLiveWithOwnerType() {
        return liveWithOwnerType;
    }

    public List<Item> getMediaCategory() {
        return mediaCategory;
    }

    public List<Item> getMediaCover() {
        return mediaCover;
    }

    public List<Item> getMeta() {
        return meta;
    }

    public List<Item> getMetaFillType() {
        return metaFillType;
    }

    public List<Item> getPoiMediaCategory() {
        return poiMediaCategory;
    }

    public List<Item> getPoiTypeEnums() {
        return poiTypeEnums;
    }

    public List<Item> getProductSortType() {
        return productSortType;
    }

    public List<Item> getProductType() {
        return productType;
    }

    public List<Item> getRentType() {
        return rentType;
    }

    public List<Item> getRoomFacilitiesEnums() {
        return roomFacilitiesEnums;
    }

    public List<Item> getRoomType() {
        return roomType;
    }

    public List<Item> getRoomTypeEnums() {
        return roomTypeEnums;
    }

    public List<Item> getRpBookingType() {
        return rpBookingType;
    }

    public List<Item> getRpCancelDeductType() {
        return rpCancelDeductType;
    }

    public List<Item> getRpCurDayBookingTime() {
        return rpCurDayBookingTime;
    }

    public List<Item> getRpEarliestCheckinTime() {
        return rpEarliestCheckinTime;
    }

    public List<Item> getRpLatestCheckinTime() {
        return rpLatestCheckinTime;
    }

    public List<Item> getRpLatestCheckoutTime() {
        return rpLatestCheckoutTime;
    }

    public List<Item> getTagBizType() {
        return tagBizType;
    }

    public List<Item> getThemeTagEnums() {
        return themeTagEnums;
    }

    public List<Item> getWcType() {
        return wcType;
    }

    public List<Item> getWindowTypeEnums() {
        return windowTypeEnums;
    }

    /**
     * Returns the stored int as is, with no scaling.
     */
    public int getGuestCommissionRate() {
        return guestCommissionRate;
    }

    /**
     * One row of a table: a key and its value, kept as sent.
     */
    @NoProguard
    public static class Item implements Serializable {
        /**
         * Both parts are strings, even where a table's keys look numeric, so a lookup must compare
         * text; for example, "1" matches while the int 1 does not.
         */
        public String k;
        /**
         * The value may be null when an entry has no value.
         */
        public String v;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }
    }
}
