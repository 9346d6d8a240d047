/*
 * Holds one listing's summary data as public fields with plain getters and setters, marked
 * Serializable so the whole object can go through Java serialization. Most accessors only read or
 * write a single field. The exceptions are getProductTagNameList, which builds a fresh list of
 * non-empty tag names from productTagList, getVerifyStatus, which turns the nullable verifyStatus
 * code into a VerifyStatus value, and the overloaded setters for starRating and verifyStatus.
 * Every field is public, so code can skip the setters. The two derived getters read their fields
 * on every call, so they reflect the latest direct write as well.
 */
package com.meituan.android.phoenix.model.product.detail;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.sankuai.model.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The boxed fields verifyStatus, poiType, hotelStar, discountActiveId, discountPrice,
 * availableEnum and distType can be null to mark a missing value. The primitive fields fall back
 * to 0, 0.0f or false when never set, so in those fields a real zero cannot be told apart from an
 * unset one.
 */
@Keep
public class ProductBean implements Serializable {

    /**
     * Getters and setters for this and the other list fields pass the same list object through
     * without copying. Changes made to a returned list therefore show up in this bean, and a null
     * list stays null.
     */
    public List<String> productImages;
    public List<String> locationTags;
    public String title;
    public String favCountDesc;
    public String locationDesc;
    public String starRatingDesc;
    /**
     * Written by two overloads that store into this one float. setStarRating(float) keeps the
     * value as given, while setStarRating(int) widens it, so setStarRating(4) stores 4.0f.
     */
    public float starRating;
    public long productId;
    /**
     * Kept apart from discountTag below: setting one of the two never updates the other.
     */
    @Deprecated
    public List<String> discountTags;
    public int gisId;
    public int longitude;
    public String discountTag;
    public String cityName;
    public int commentNumber;
    public int favCount;

    /**
     * Null unless set, so callers of getEventInfo must check before reading productId, eventType
     * or eventText from it.
     */
    public EventInfo eventInfo;
    public String recommendTraceId;
    public String effectTraceId;
    public long dpPoiId; // 点评poiId
    public Integer poiType;

    public Integer hotelStar; //酒店星级
    public String indexId; //酒店的indexId
    public String discountShow; // 优惠展示文案

    @Deprecated
    public String extOverallRating;
    @Deprecated
    public int extStarRating;
    @Deprecated
    public int extCommentNumber;

    /**
     * 优惠活动id
     */
    public Integer discountActiveId;
    /**
     * 优惠价格
     */
    public Integer discountPrice;

    /**
     * Read through getVerifyStatus, which maps null to VerifyStatus.UNKNOWN. Two setters write it:
     * the Integer one can store null, and the int one always stores a value.
     */
    public Integer verifyStatus;// 认证状态

    public int cityId;
    public int distance;
    @Deprecated
    public String distanceDesc;
    public int poiAttr;
    public boolean newProductLabel;//是否新上房源
    public List<CProductTagInfo> onSaleTagList;// 新上房标签

    public long phxPoiId;
    public long poiId; //全局房源id

    @Deprecated
    public String layoutDesc;
    public String viewCountDesc;
    public String productHotDesc; // 热度标签
    public String consumeDesc;
    @Deprecated
    public String locationArea;
    public String guestNumberDesc;
    public String rentLayoutDesc;
    public String poiName; // 房源小区名称
    public int price;
    public int layoutHall;
    public int layoutWc;
    public int hostId;
    public int isSuperHost;
    public int rentType;
    @Deprecated
    public String rentLayoutRoomDesc;
    @Deprecated
    public int rentLayoutRoom;
    public int layoutRoom;
    public int layoutKitchen;
    public int latitude;
    public int maxCheckinGuests;
    public int bedCount;
    public String coverImage;
    public String phxMidasId;
    public Integer availableEnum;
    public int maxAdditionalGuests;
    public String hostAvatarUrl;
    public String hostNickName;
    public int maxGuestNumber;

    /**
     * Source list for getProductTagNameList, which rereads this field on each call and caches
     * nothing.
     */
    public List<CProductTagInfo> productTagList;
    public Integer distType; //区域标签枚举值
    public boolean realCheck;//是否是可实时预定房源
    /**
     * Defaults to false. It is read by isEditSelected() and written by setEditSelected(), the only
     * accessor pair here whose names differ from the field's own.
     */
    public boolean isEditSelected;// 是否编辑框选中
    public int productType;// 房源类型

    /**
     * Serializable because ProductBean holds it in eventInfo. A non-serializable object there
     * would make Java serialization of the outer bean throw NotSerializableException. Its fields
     * are public, so the getters and setters are not the only way to reach them.
     */
    @Keep
    public static class EventInfo implements Serializable {
        public long productId;
        /**
         * 活动类型
         */
        public int eventType;
        /**
         * 房源归属活动的文案
         */
        public String eventText;

        public String getEventText() {
            return eventText;
        }

        public int getEventType() {
            return eventType;
        }

        public long getProductId() {
            return productId;
        }

        public void setEventText(String eventText) {
            this.eventText = eventText;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }
    }




    /**
     * Builds a new list on every call, so callers may change the result without touching
     * productTagList. An empty list, not null, comes back when there are no usable names.
     */
    public List<String> getProductTagNameList() {
        List<String> tempList = new ArrayList<>();
        // When CollectionUtils.isEmpty reports the tag list empty, the loop is skipped and the
        // empty tempList is returned.
        if (!CollectionUtils.isEmpty(productTagList)) {
            for (CProductTagInfo info : productTagList) {
                // TextUtils.isEmpty filters out both null and zero-length names. Duplicates are
                // kept and list order is preserved, so tags named "A", "", null, "A" give ["A",
                // "A"].
                if (!TextUtils.isEmpty(info.getTagName())) {
                    tempList.add(info.getTagName());
                }
            }
        }
        return tempList;
    }

    /**
     * Null goes straight to VerifyStatus.UNKNOWN without calling fromCode. Any other value, 0
     * included, is unboxed and handed to fromCode, so what an unlisted code becomes depends on
     * fromCode.
     */
    public VerifyStatus getVerifyStatus() {
        return verifyStatus == null ? VerifyStatus.UNKNOWN : VerifyStatus.fromCode(verifyStatus);
    }

    /**
     * Chosen for float arguments, for example setStarRating(4.5f), which stores 4.5f unchanged.
     */
    public void setStarRating(float starRating) {
        this.starRating = starRating;
    }

    /**
     * The only way to store null through a setter. After storing null, getVerifyStatus returns
     * VerifyStatus.UNKNOWN.
     */
    public void setVerifyStatus(Integer verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /**
     * Chosen for int arguments because an exact primitive match beats widening to float. The int
     * is widened on assignment, so 3 becomes 3.0f.
     */
    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    /**
     * A call such as setVerifyStatus(2) picks this overload, since an exact primitive match wins
     * over boxing. The value is then boxed into the Integer field, so getVerifyStatus runs
     * fromCode afterwards instead of returning UNKNOWN.
     */
    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /**
     * Still returns the stored value, 0 if never set, even though the field is deprecated.
     */
    @Deprecated
    public int getExtStarRating() {
        return extStarRating;
    }

    @Deprecated
    public String getExtOverallRating() {
        return extOverallRating;
    }

    @Deprecated
    public int getExtCommentNumber() {
        return extCommentNumber;
    }

    @Deprecated
    public String getLayoutDesc() {
        return layoutDesc;
    }

    public String getViewCountDesc() {
        return viewCountDesc;
    }

    public String getPoiName() {
        return poiName;
    }

    public int getPrice() {
        return price;
    }

    public int getLayoutHall() {
        return layoutHall;
    }

    public int getLayoutWc() {
        return layoutWc;
    }

    public int getHostId() {
        return hostId;
    }

    public int getIsSuperHost() {
        return isSuperHost;
    }

    public int getRentType() {
        return rentType;
    }

    public int getLayoutRoom() {
        return layoutRoom;
    }

    public int getLayoutKitchen() {
        return layoutKitchen;
    }

    public int getLatitude() {
        return latitude;
    }


    public int getBedCount() {
        return bedCount;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getPhxMidasId() {
        return phxMidasId;
    }

    /**
     * Returns the boxed value as stored. Callers that unbox it into an int must handle null first
     * or get a NullPointerException.
     */
    public Integer getAvailableEnum() {
        return availableEnum;
    }

    public int getMaxAdditionalGuests() {
        return maxAdditionalGuests;
    }

    public String getHostAvatarUrl() {
        return hostAvatarUrl;
    }

    public String getHostNickName() {
        return hostNickName;
    }

    public long getPoiId() {
        return poiId;
    }

    /**
     * May return null, like the other Integer getters here: getDistType, getDiscountPrice,
     * getHotelStar and getPoiType.
     */
    public Integer getDiscountActiveId() {
        return discountActiveId;
    }

    public int getMaxCheckinGuests() {
        return maxCheckinGuests;
    }

    public int getMaxGuestNumber() {
        return maxGuestNumber;
    }

    public Integer getDistType() {
        return distType;
    }

    public void setDiscountActiveId(final Integer discountActiveId) {
        this.discountActiveId = discountActiveId;
    }

    public String getDiscountShow() {
        return discountShow;
    }

    public void setDiscountShow(final String discountShow) {
        this.discountShow = discountShow;
    }

    public Integer getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Returns the stored reference, which is null until setProductImages is called or the field is
     * assigned directly.
     */
    public List<String> getProductImages() {
        return productImages;
    }

    public List<String> getLocationTags() {
        return locationTags;
    }

    public String getTitle() {
        return title;
    }

    public String getFavCountDesc() {
        return favCountDesc;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public String getStarRatingDesc() {
        return starRatingDesc;
    }

    /**
     * Returns whichever value either setStarRating overload wrote last, as a float.
     */
    public float getStarRating() {
        return starRating;
    }

    public long getProductId() {
        return productId;
    }

    /**
     * Reads the deprecated discountTags list, which is separate from the string returned by
     * getDiscountTag.
     */
    public List<String> getDiscountTags() {
        return discountTags;
    }

    public String getDiscountTag() {
        return discountTag;
    }

    public int getCityId() {
        return cityId;
    }

    public long getPhxPoiId() {
        return phxPoiId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getFavCount() {
        return favCount;
    }

    /**
     * False unless set, so an unset bean reports false here.
     */
    public boolean isRealCheck() {
        return realCheck;
    }

    @Deprecated
    public int getRentLayoutRoom() {
        return rentLayoutRoom;
    }

    @Deprecated
    public String getRentLayoutRoomDesc() {
        return rentLayoutRoomDesc;
    }

    public String getRentLayoutDesc() {
        return rentLayoutDesc;
    }

    @Deprecated
    public String getLocationArea() {
        return locationArea;
    }

    public long getDpPoiId() {
        return dpPoiId;
    }

    public int getDistance() {
        return distance;
    }

    @Deprecated
    public String getDistanceDesc() {
        return distanceDesc;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<CProductTagInfo> getOnSaleTagList() {
        return onSaleTagList;
    }

    public boolean isNewProductLabel() {
        return newProductLabel;
    }

    public String getRecommendTraceId() {
        return recommendTraceId;
    }

    public String getEffectTraceId() {
        return effectTraceId;
    }

    /**
     * Returns the raw list, with tag objects whose names may be empty. getProductTagNameList gives
     * the filtered names instead.
     */
    public List<CProductTagInfo> getProductTagList() {
        return productTagList;
    }

    public boolean isEditSelected() {
        return isEditSelected;
    }

    /**
     * Only this setter and direct field access change isEditSelected. No other method here reads
     * or writes it.
     */
    public void setEditSelected(boolean editSelected) {
        isEditSelected = editSelected;
    }

    public int getProductType() {
        return productType;
    }

    public void setDiscountPrice(final Integer discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getGuestNumberDesc() {
        return guestNumberDesc;
    }

    public Integer getHotelStar() {
        return hotelStar;
    }

    public int getPoiAttr() {
        return poiAttr;
    }

    public String getConsumeDesc() {
        return consumeDesc;
    }

    public String getProductHotDesc() {
        return productHotDesc;
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public Integer getPoiType() {
        return poiType;
    }

    public String getIndexId() {
        return indexId;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    /**
     * Stores the caller's list as is, so later changes the caller makes to that list are seen
     * through getProductImages.
     */
    public void setProductImages(final List<String> products) {
        this.productImages = products;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setLocationTags(final List<String> locationTag) {
        this.locationTags = locationTag;
    }

    public void setLocationDesc(final String locationDescription) {
        this.locationDesc = locationDescription;
    }

    public void setDiscountTag(final String discountTag) {
        this.discountTag = discountTag;
    }

    public void setDiscountTags(final List<String> discountTags) {
        this.discountTags = discountTags;
    }

    public void setCommentNumber(final int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setGisId(final int gisId) {
        this.gisId = gisId;
    }

    public void setLongitude(final int longitude) {
        this.longitude = longitude;
    }

    public void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(final int cityId) {
        this.cityId = cityId;
    }

    public int getGisId() {
        return gisId;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setRealCheck(final boolean realCheck) {
        this.realCheck = realCheck;
    }

    /**
     * Writes the deprecated rentLayoutRoom, which is separate from layoutRoom. Setting one leaves
     * the other unchanged.
     */
    public void setRentLayoutRoom(final int rentLayoutRoom) {
        this.rentLayoutRoom = rentLayoutRoom;
    }

    public void setRentLayoutRoomDesc(final String rentLayoutRoomDesc) {
        this.rentLayoutRoomDesc = rentLayoutRoomDesc;
    }

    public void setRentLayoutDesc(final String rentLayoutDesc) {
        this.rentLayoutDesc = rentLayoutDesc;
    }

    public void setLocationArea(final String locationArea) {
        this.locationArea = locationArea;
    }

    public void setDpPoiId(final long dpPoiId) {
        this.dpPoiId = dpPoiId;
    }

    /**
     * Sets the boolean flag read by isNewProductLabel. It does not touch onSaleTagList.
     */
    public void setNewProductLabel(final boolean isProductNew) {
        this.newProductLabel = isProductNew;
    }

    /**
     * Passing null clears the event data. getEventInfo then returns null.
     */
    public void setEventInfo(final EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setRecommendTraceId(final String recommendTraceId) {
        this.recommendTraceId = recommendTraceId;
    }

    public void setEffectTraceId(final String effectTraceId) {
        this.effectTraceId = effectTraceId;
    }

    public void setProductType(final int productType) {
        this.productType = productType;
    }

    public void setProductId(final long productId) {
        this.productId = productId;
    }

    public void setViewCountDesc(final String viewCountDesc) {
        this.viewCountDesc = viewCountDesc;
    }

    public void setFavCount(final int productFavCount) {
        this.favCount = productFavCount;
    }

    public void setHotelStar(final Integer hotelStar) {
        this.hotelStar = hotelStar;
    }

    /**
     * Stores the reference without copying, as the other list setters do.
     */
    public void setOnSaleTagList(final List<CProductTagInfo> onSaleTagList) {
        this.onSaleTagList = onSaleTagList;
    }

    public void setPhxPoiId(final long phxPoiid) {
        this.phxPoiId = phxPoiid;
    }

    public void setPoiName(final String poiName) {
        this.poiName = poiName;
    }

    public void setPrice(final int price) {
        this.price = price;
    }

    public void setLayoutHall(final int layoutHall) {
        this.layoutHall = layoutHall;
    }

    public void setLayoutWc(final int layoutWc) {
        this.layoutWc = layoutWc;
    }

    public void setLayoutDesc(final String layoutDesc) {
        this.layoutDesc = layoutDesc;
    }

    public void setHostId(final int hostId) {
        this.hostId = hostId;
    }

    public void setIsSuperHost(final int isSuperHost) {
        this.isSuperHost = isSuperHost;
    }

    public void setRentType(final int rentType) {
        this.rentType = rentType;
    }

    public void setLayoutRoom(final int layoutRoom) {
        this.layoutRoom = layoutRoom;
    }

    public void setLayoutKitchen(final int layoutKitchen) {
        this.layoutKitchen = layoutKitchen;
    }

    public void setLatitude(final int latitude) {
        this.latitude = latitude;
    }

    public void setMaxCheckinGuests(final int maxCheckinGuests) {
        this.maxCheckinGuests = maxCheckinGuests;
    }

    public void setBedCount(final int bedCount) {
        this.bedCount = bedCount;
    }

    public void setCoverImage(final String coverImage) {
        this.coverImage = coverImage;
    }

    public void setPhxMidasId(final String phxMidasId) {
        this.phxMidasId = phxMidasId;
    }

    public void setAvailableEnum(final Integer availableEnum) {
        this.availableEnum = availableEnum;
    }

    public void setMaxAdditionalGuests(final int maxAdditionalGuests) {
        this.maxAdditionalGuests = maxAdditionalGuests;
    }

    public void setHostAvatarUrl(final String hostAvatarUrl) {
        this.hostAvatarUrl = hostAvatarUrl;
    }

    public void setHostNickName(final String hostNickName) {
        this.hostNickName = hostNickName;
    }

    public void setPoiId(final long poiId) {
        this.poiId = poiId;
    }

    public void setPoiType(final Integer poiType) {
        this.poiType = poiType;
    }

    public void setMaxGuestNumber(final int maxGuestNumber) {
        this.maxGuestNumber = maxGuestNumber;
    }

    public void setDistType(final Integer distType) {
        this.distType = distType;
    }

    public void setStarRatingDesc(final String starRatingDesc) {
        this.starRatingDesc = starRatingDesc;
    }

    public void setFavCountDesc(final String productFavCountDesc) {
        this.favCountDesc = productFavCountDesc;
    }

    public void setDistance(final int distance) {
        this.distance = distance;
    }

    public void setDistanceDesc(final String distanceDesc) {
        this.distanceDesc = distanceDesc;
    }

    public void setExtCommentNumber(final int extCommentNumber) {
        this.extCommentNumber = extCommentNumber;
    }

    public void setExtOverallRating(final String extOverallRating) {
        this.extOverallRating = extOverallRating;
    }

    public void setExtStarRating(final int extStarRating) {
        this.extStarRating = extStarRating;
    }

    public void setPoiAttr(final int poiAttr) {
        this.poiAttr = poiAttr;
    }

    public void setConsumeDesc(final String consumeDesc) {
        this.consumeDesc = consumeDesc;
    }

    public void setGuestNumberDesc(final String guestNumberDesc) {
        this.guestNumberDesc = guestNumberDesc;
    }

    public void setProductHotDesc(final String productHotDesc) {
        this.productHotDesc = productHotDesc;
    }

    /**
     * The next call to getProductTagNameList reads this new list, because that method recomputes
     * from productTagList every time.
     */
    public void setProductTagList(final List<CProductTagInfo> productTagList) {
        this.productTagList = productTagList;
    }

}
