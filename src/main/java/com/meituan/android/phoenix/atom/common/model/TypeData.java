/*
 * Turns a TypeDataBean's key/value item lists into sorted String-to-String lookup tables, one
 * TreeMap per category, plus the single int guestCommissionRate. The constructor is the only
 * caller of listToMap. listToMap copies items in list order into a fresh TreeMap, so keys come out
 * in ascending string order and a later duplicate key overwrites an earlier one. After
 * construction the object is a plain Serializable bean: its getters hand out the stored maps
 * themselves, and its setters replace them without copying. verifyStatus is the one map the
 * constructor leaves unset.
 */
package com.meituan.android.phoenix.atom.common.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

/**
 * 分类枚举帮助类
 */
@Keep
public class TypeData implements Serializable {
    // 餐厨
    public TreeMap<String, String> kitchenType;
    // 同住人
    public TreeMap<String, String> liveWithOwnerType;
    // 介绍视频封面关键帧分类
    public TreeMap<String, String> mediaCover;
    // 标签
    public TreeMap<String, String> meta;
    // 标签填入类型
    public TreeMap<String, String> metaFillType;
    // 产品类型
    public TreeMap<String, String> productType;
    // 入住方式
    public TreeMap<String, String> rentType;
    // 房型
    public TreeMap<String, String> roomType;
    // 卫生间类型
    public TreeMap<String, String> wcType;

    // 预定类型
    public TreeMap<String, String> rpBookingType;
    // 取消类型
    public TreeMap<String, String> rpCancelDeductType;
    // 当日订单截止预定
    public TreeMap<String, String> rpCurDayBookingTime;
    // 最晚入住时间
    public TreeMap<String, String> rpLatestCheckinTime;
    // 最晚退房时间
    public TreeMap<String, String> rpLatestCheckoutTime;
    // 最早入住时间
    public TreeMap<String, String> rpEarliestCheckinTime;
    // 多媒体分类
    public TreeMap<String, String> mediaCategory;
    // 房态类型
    public TreeMap<String, String> productSortType;
    // 客人可获得的佣金的比例
    public int guestCommissionRate;
    // 标签业务类型
    public TreeMap<String, String> tagBizType;
    // 停售信息
    public TreeMap<String, String> closeStatusEnums;
    // 退改规则类型
    public TreeMap<String, String> cancelTypeEnums;
    // 酒店设施
    public TreeMap<String, String> hotelFacilitiesEnums;
    /**
     * This map and the two below have no label of their own. Each is built by listToMap from the
     * matching bean list, so it is an empty map, not null, when that list is empty.
     */
    public TreeMap<String, String> roomFacilitiesEnums;
    public TreeMap<String, String> hotelStarEnums;
    public TreeMap<String, String> hotelServiceEnums;
    // 图片类型
    public TreeMap<String, String> imageTypeEnums;
    // 上网方式
    public TreeMap<String, String> internetWayEnums;
    // poi类型
    public TreeMap<String, String> poiTypeEnums;
    // 房型
    public TreeMap<String, String> roomTypeEnums;
    // 主题标签
    public TreeMap<String, String> themeTagEnums;
    // 窗户类型
    public TreeMap<String, String> windowTypeEnums;
    // 库存枚举
    public TreeMap<String, String> invRemainEnums;
    // 产品状态
    public TreeMap<String, String> goodsStatusEnums;

    /**
     * Unlike every other map here, the constructor never fills this one, so it stays null until
     * setVerifyStatus assigns it; callers of getVerifyStatus must allow for null.
     */
    public TreeMap<String, String> verifyStatus;

    public TreeMap<String, String> distPartnerEnum;

    /**
     * Values are kept as Strings like every map here; any numeric reading of them is left to the
     * caller.
     */
    public TreeMap<String, String> distPartnerCalendarDayCount;

    /**
     * The POI and goods media tables are separate from mediaCategory; each is built from its own
     * bean list.
     */
    public TreeMap<String, String> poiMediaCategory;

    public TreeMap<String, String> goodsMediaCategory;

    /**
     * Requires a non-null bean, because the first assignment calls a getter on it and would throw
     * NullPointerException. Each map is built by its own listToMap call, so no map shares entries
     * with another or with the bean's lists.
     */
    public TypeData(TypeDataBean typeDataBean) {
        // When PatchProxy claims construction, the body is skipped and every field keeps its
        // default value: all maps are null and guestCommissionRate is 0.
        if (PatchProxy.isSupport(new Object[]{typeDataBean}, this, changeQuickRedirect, 5356871)) {
            PatchProxy.accessDispatch(new Object[]{typeDataBean}, this, changeQuickRedirect, 5356871);
            return;
        }
        // Example: items (k="2", v="B") then (k="1", v="A") give the map {1=A, 2=B}, ordered by
        // key rather than by list position.
        kitchenType = listToMap(typeDataBean.getKitchenType());
        liveWithOwnerType = listToMap(typeDataBean.getLiveWithOwnerType());
        mediaCover = listToMap(typeDataBean.getMediaCover());
        meta = listToMap(typeDataBean.getMeta());
        metaFillType = listToMap(typeDataBean.getMetaFillType());
        productType = listToMap(typeDataBean.getProductType());
        rentType = listToMap(typeDataBean.getRentType());
        roomType = listToMap(typeDataBean.getRoomType());
        wcType = listToMap(typeDataBean.getWcType());
        rpBookingType = listToMap(typeDataBean.getRpBookingType());
        rpCancelDeductType = listToMap(typeDataBean.getRpCancelDeductType());
        rpCurDayBookingTime = listToMap(typeDataBean.getRpCurDayBookingTime());
        rpLatestCheckinTime = listToMap(typeDataBean.getRpLatestCheckinTime());
        rpLatestCheckoutTime = listToMap(typeDataBean.getRpLatestCheckoutTime());
        rpEarliestCheckinTime = listToMap(typeDataBean.getRpEarliestCheckinTime());
        mediaCategory = listToMap(typeDataBean.getMediaCategory());
        productSortType = listToMap(typeDataBean.getProductSortType());
        // The one non-map value is copied straight from the bean with no conversion or range
        // check.
        guestCommissionRate = typeDataBean.getGuestCommissionRate();
        tagBizType = listToMap(typeDataBean.getTagBizType());
        closeStatusEnums = listToMap(typeDataBean.getCloseStatusEnums());
        cancelTypeEnums = listToMap(typeDataBean.getCancelTypeEnums());
        hotelFacilitiesEnums = listToMap(typeDataBean.getHotelFacilitiesEnums());
        hotelStarEnums = listToMap(typeDataBean.getHotelStarEnums());
        hotelServiceEnums = listToMap(typeDataBean.getHotelServiceEnums());
        imageTypeEnums = listToMap(typeDataBean.getImageTypeEnums());
        internetWayEnums = listToMap(typeDataBean.getInternetWayEnums());
        poiTypeEnums = listToMap(typeDataBean.getPoiTypeEnums());
        // roomFacilitiesEnums is filled here, after the hotel maps, although it is declared next
        // to them; each line is independent, so the order of these assignments does not change the
        // result.
        roomFacilitiesEnums = listToMap(typeDataBean.getRoomFacilitiesEnums());
        roomTypeEnums = listToMap(typeDataBean.getRoomTypeEnums());
        themeTagEnums = listToMap(typeDataBean.getThemeTagEnums());
        windowTypeEnums = listToMap(typeDataBean.getWindowTypeEnums());
        invRemainEnums = listToMap(typeDataBean.getInvRemainEnums());
        goodsStatusEnums = listToMap(typeDataBean.getGoodsStatusEnums());
        distPartnerEnum = listToMap(typeDataBean.getDistPartnerEnum());
        distPartnerCalendarDayCount = listToMap(typeDataBean.getDistPartnerCalendarDayCount());
        poiMediaCategory = listToMap(typeDataBean.getPoiMediaCategory());
        goodsMediaCategory = listToMap(typeDataBean.getGoodsMediaCategory());
    }

    /**
     * Each getter returns the stored TreeMap itself, not a copy, so changes a caller makes show up
     * in this object and for anyone else holding the same map.
     */
    public TreeMap<String, String> getCancelTypeEnums() {
        return cancelTypeEnums;
    }

    public TreeMap<String, String> getCloseStatusEnums() {
        return closeStatusEnums;
    }

    public TreeMap<String, String> getDistPartnerCalendarDayCount() {
        return distPartnerCalendarDayCount;
    }

    public TreeMap<String, String> getDistPartnerEnum() {
        return distPartnerEnum;
    }

    public TreeMap<String, String> getGoodsMediaCategory() {
        return goodsMediaCategory;
    }

    public TreeMap<String, String> getGoodsStatusEnums() {
        return goodsStatusEnums;
    }

    /**
     * Returns whatever the constructor or setGuestCommissionRate last stored; it is 0 if neither
     * has set it.
     */
    public int getGuestCommissionRate() {
        return guestCommissionRate;
    }

    public TreeMap<String, String> getHotelFacilitiesEnums() {
        return hotelFacilitiesEnums;
    }

    public TreeMap<String, String> getHotelServiceEnums() {
        return hotelServiceEnums;
    }

    public TreeMap<String, String> getHotelStarEnums() {
        return hotelStarEnums;
    }

    public TreeMap<String, String> getImageTypeEnums() {
        return imageTypeEnums;
    }

    public TreeMap<String, String> getInternetWayEnums() {
        return internetWayEnums;
    }

    public TreeMap<String, String> getInvRemainEnums() {
        return invRemainEnums;
    }

    public TreeMap<String, String> getKitchenType() {
        return kitchenType;
    }

    public TreeMap<String, String> getLiveWithOwnerType() {
        return liveWithOwnerType;
    }

    public TreeMap<String, String> getMediaCategory() {
        return mediaCategory;
    }

    public TreeMap<String, String> getMediaCover() {
        return mediaCover;
    }

    public TreeMap<String, String> getMeta() {
        return meta;
    }

    public TreeMap<String, String> getMetaFillType() {
        return metaFillType;
    }

    public TreeMap<String, String> getPoiMediaCategory() {
        return poiMediaCategory;
    }

    public TreeMap<String, String> getPoiTypeEnums() {
        return poiTypeEnums;
    }

    public TreeMap<String, String> getProductSortType() {
        return productSortType;
    }

    public TreeMap<String, String> getProductType() {
        return productType;
    }

    public TreeMap<String, String> getRentType() {
        return rentType;
    }

    public TreeMap<String, String> getRoomFacilitiesEnums() {
        return roomFacilitiesEnums;
    }

    public TreeMap<String, String> getRoomType() {
        return roomType;
    }

    public TreeMap<String, String> getRoomTypeEnums() {
        return roomTypeEnums;
    }

    public TreeMap<String, String> getRpBookingType() {
        return rpBookingType;
    }

    public TreeMap<String, String> getRpCancelDeductType() {
        return rpCancelDeductType;
    }

    public TreeMap<String, String> getRpCurDayBookingTime() {
        return rpCurDayBookingTime;
    }

    public TreeMap<String, String> getRpEarliestCheckinTime() {
        return rpEarliestCheckinTime;
    }

    public TreeMap<String, String> getRpLatestCheckinTime() {
        return rpLatestCheckinTime;
    }

    public TreeMap<String, String> getRpLatestCheckoutTime() {
        return rpLatestCheckoutTime;
    }

    public TreeMap<String, String> getTagBizType() {
        return tagBizType;
    }

    public TreeMap<String, String> getThemeTagEnums() {
        return themeTagEnums;
    }

    /**
     * Returns null unless setVerifyStatus has been called, as noted on the field.
     */
    public TreeMap<String, String> getVerifyStatus() {
        return verifyStatus;
    }

    public TreeMap<String, String> getWcType() {
        return wcType;
    }

    public TreeMap<String, String> getWindowTypeEnums() {
        return windowTypeEnums;
    }

    /**
     * Builds a new TreeMap from a list of TypeDataBean.Item pairs and only reads the input list.
     * Keys compare in natural String order, so "10" sorts before "9".
     */
    private TreeMap<String, String> listToMap(List<TypeDataBean.Item> oldList) {
        if (PatchProxy.isSupport(new Object[]{oldList}, this, changeQuickRedirect, 10918077)) {
            // A claimed call returns whatever the dispatched handler produces, cast to the map
            // type, so the non-null result of the body below holds only when the body runs.
            return (TreeMap<String, String>) PatchProxy.accessDispatch(new Object[]{oldList}, this, changeQuickRedirect, 10918077);
        }
        TreeMap<String, String> newMap = new TreeMap<String, String>();

        // If CollectionUtils.isEmpty treats the list as empty, the loop is skipped and an empty
        // map is returned rather than null, which keeps the constructor's fields non-null.
        if (!CollectionUtils.isEmpty(oldList)) {
            for (TypeDataBean.Item item : oldList) {
                // put replaces the value for an equal key, so items (a,1) then (a,2) leave a=2. A
                // null key throws NullPointerException under TreeMap's natural ordering, while a
                // null value is stored as is.
                newMap.put(item.getK(), item.getV());
            }
        }
        return newMap;
    }

    /**
     * Setters store the given reference as is, null included, and replace whatever the constructor
     * built; the map is not copied.
     */
    public void setCancelTypeEnums(TreeMap<String, String> cancelTypeEnums) {
        this.cancelTypeEnums = cancelTypeEnums;
    }

    public void setCloseStatusEnums(TreeMap<String, String> closeStatusEnums) {
        this.closeStatusEnums = closeStatusEnums;
    }

    public void setDistPartnerCalendarDayCount(TreeMap<String, String> distPartnerCalendarDayCount) {
        this.distPartnerCalendarDayCount = distPartnerCalendarDayCount;
    }

    public void setDistPartnerEnum(TreeMap<String, String> distPartnerEnum) {
        this.distPartnerEnum = distPartnerEnum;
    }

    public void setGoodsMediaCategory(TreeMap<String, String> goodsMediaCategory) {
        this.goodsMediaCategory = goodsMediaCategory;
    }

    public void setGoodsStatusEnums(TreeMap<String, String> goodsStatusEnums) {
        this.goodsStatusEnums = goodsStatusEnums;
    }

    public void setGuestCommissionRate(int guestCommissionRate) {
        this.guestCommissionRate = guestCommissionRate;
    }

    public void setHotelFacilitiesEnums(TreeMap<String, String> hotelFacilitiesEnums) {
        this.hotelFacilitiesEnums = hotelFacilitiesEnums;
    }

    public void setHotelServiceEnums(TreeMap<String, String> hotelServiceEnums) {
        this.hotelServiceEnums = hotelServiceEnums;
    }

    public void setHotelStarEnums(TreeMap<String, String> hotelStarEnums) {
        this.hotelStarEnums = hotelStarEnums;
    }

    public void setImageTypeEnums(TreeMap<String, String> imageTypeEnums) {
        this.imageTypeEnums = imageTypeEnums;
    }

    public void setInternetWayEnums(TreeMap<String, String> internetWayEnums) {
        this.internetWayEnums = internetWayEnums;
    }

    public void setInvRemainEnums(TreeMap<String, String> invRemainEnums) {
        this.invRemainEnums = invRemainEnums;
    }

    public void setKitchenType(TreeMap<String, String> kitchenType) {
        this.kitchenType = kitchenType;
    }

    public void setLiveWithOwnerType(TreeMap<String, String> liveWithOwnerType) {
        this.liveWithOwnerType = liveWithOwnerType;
    }

    public void setMediaCategory(TreeMap<String, String> mediaCategory) {
        this.mediaCategory = mediaCategory;
    }

    public void setMediaCover(TreeMap<String, String> mediaCover) {
        this.mediaCover = mediaCover;
    }

    public void setMeta(TreeMap<String, String> meta) {
        this.meta = meta;
    }

    public void setMetaFillType(TreeMap<String, String> metaFillType) {
        this.metaFillType = metaFillType;
    }

    public void setPoiMediaCategory(TreeMap<String, String> poiMediaCategory) {
        this.poiMediaCategory = poiMediaCategory;
    }

    public void setPoiTypeEnums(TreeMap<String, String> poiTypeEnums) {
        this.poiTypeEnums = poiTypeEnums;
    }

    public void setProductSortType(TreeMap<String, String> productSortType) {
        this.productSortType = productSortType;
    }

    public void setProductType(TreeMap<String, String> productType) {
        this.productType = productType;
    }

    public void setRentType(TreeMap<String, String> rentType) {
        this.rentType = rentType;
    }

    public void setRoomFacilitiesEnums(TreeMap<String, String> roomFacilitiesEnums) {
        this.roomFacilitiesEnums = roomFacilitiesEnums;
    }

    public void setRoomType(TreeMap<String, String> roomType) {
        this.roomType = roomType;
    }

    public void setRoomTypeEnums(TreeMap<String, String> roomTypeEnums) {
        this.roomTypeEnums = roomTypeEnums;
    }

    public void setRpBookingType(TreeMap<String, String> rpBookingType) {
        this.rpBookingType = rpBookingType;
    }

    public void setRpCancelDeductType(TreeMap<String, String> rpCancelDeductType) {
        this.rpCancelDeductType = rpCancelDeductType;
    }

    public void setRpCurDayBookingTime(TreeMap<String, String> rpCurDayBookingTime) {
        this.rpCurDayBookingTime = rpCurDayBookingTime;
    }

    public void setRpEarliestCheckinTime(TreeMap<String, String> rpEarliestCheckinTime) {
        this.rpEarliestCheckinTime = rpEarliestCheckinTime;
    }

    public void setRpLatestCheckinTime(TreeMap<String, String> rpLatestCheckinTime) {
        this.rpLatestCheckinTime = rpLatestCheckinTime;
    }

    public void setRpLatestCheckoutTime(TreeMap<String, String> rpLatestCheckoutTime) {
        this.rpLatestCheckoutTime = rpLatestCheckoutTime;
    }

    public void setTagBizType(TreeMap<String, String> tagBizType) {
        this.tagBizType = tagBizType;
    }

    public void setThemeTagEnums(TreeMap<String, String> themeTagEnums) {
        this.themeTagEnums = themeTagEnums;
    }

    /**
     * This setter is the only way verifyStatus gets a value.
     */
    public void setVerifyStatus(TreeMap<String, String> verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setWcType(TreeMap<String, String> wcType) {
        this.wcType = wcType;
    }

    /**
     * Getters and setters run no PatchProxy check, unlike the constructor and listToMap.
     */
    public void setWindowTypeEnums(TreeMap<String, String> windowTypeEnums) {
        this.windowTypeEnums = windowTypeEnums;
    }

    /**
     * Static and shared by all instances, so it is not serialized with the object; only the
     * constructor and listToMap consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
