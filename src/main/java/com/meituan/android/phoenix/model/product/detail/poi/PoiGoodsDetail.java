/*
 * Carries one bookable goods item's detail data: ids, prices, booking and deduct codes, notice and
 * facility text lists, media, tags, and facility entries held as title/text pairs in the nested
 * GoodsFacilityDescItemsBean. Accessors only store and return fields, with no checks or copies.
 * The two long setters, for phxPoiId and productId, first offer the call to PatchProxy with the
 * static changeQuickRedirect hook and return early if it takes the call; every other setter
 * assigns directly.
 */
package com.meituan.android.phoenix.model.product.detail.poi;

import android.support.annotation.Keep;

import com.meituan.android.phoenix.model.product.detail.CProductTagDetailInfo;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class PoiGoodsDetail implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * allowNotices and disAllowNotices are two separate string lists; nothing here keeps an entry
     * out of both.
     */
    public List<String> allowNotices;
    public List<String> baseFacilityList;
    /**
     * bookAvailable, bookingType and deductType are plain ints, not booleans or enums, so any
     * meaning of their values lies with the code reading them.
     */
    public int bookAvailable;
    public int bookingType;
    public String checkinoutTimeStr;
    public int deductType;
    public List<String> disAllowNotices;
    /**
     * Each entry pairs a title with its text, unlike the plain string lists baseFacilityList,
     * kitchenFacilityList and wcFacilityList.
     */
    public List<GoodsFacilityDescItemsBean> goodsFacilityDescItems;
    public String hostNotices;
    public List<String> kitchenFacilityList;
    public List<ProductDetailBean.ProductMediaInfoListBean> mediaInfoList;
    /**
     * originPrice and price are independent ints; this class neither derives a discount nor keeps
     * price at or below originPrice.
     */
    public int originPrice;
    public long phxPoiId;
    public int price;
    public long productId;
    public List<CProductTagDetailInfo> productTagList;
    public String title;
    public int verifyStatus;
    public List<String> wcFacilityList;

    /**
     * Title/text pair for one facility description, with plain fields and accessors and no checks;
     * it is Serializable so the outer bean's list of these can be serialized with it.
     */
    @Keep
    public static class GoodsFacilityDescItemsBean implements Serializable {
        /**
         * A static hook of its own, separate from the outer class's; none of this class's setters
         * consult it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public String text;
        public String title;

        public String getText() {
            return this.text;
        }

        public String getTitle() {
            return this.title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public List<String> getAllowNotices() {
        return this.allowNotices;
    }

    public List<String> getBaseFacilityList() {
        return this.baseFacilityList;
    }

    public int getBookAvailable() {
        return this.bookAvailable;
    }

    public int getBookingType() {
        return this.bookingType;
    }

    public String getCheckinoutTimeStr() {
        return this.checkinoutTimeStr;
    }

    public int getDeductType() {
        return this.deductType;
    }

    public List<String> getDisAllowNotices() {
        return this.disAllowNotices;
    }

    /**
     * Returns the stored list itself, or null if never set.
     */
    public List<GoodsFacilityDescItemsBean> getGoodsFacilityDescItems() {
        return this.goodsFacilityDescItems;
    }

    public String getHostNotices() {
        return this.hostNotices;
    }

    public List<String> getKitchenFacilityList() {
        return this.kitchenFacilityList;
    }

    public List<ProductDetailBean.ProductMediaInfoListBean> getMediaInfoList() {
        return this.mediaInfoList;
    }

    public int getOriginPrice() {
        return this.originPrice;
    }

    public long getPhxPoiId() {
        return this.phxPoiId;
    }

    public int getPrice() {
        return this.price;
    }

    public long getProductId() {
        return this.productId;
    }

    public List<CProductTagDetailInfo> getProductTagList() {
        return this.productTagList;
    }

    public String getTitle() {
        return this.title;
    }

    public int getVerifyStatus() {
        return this.verifyStatus;
    }

    public List<String> getWcFacilityList() {
        return this.wcFacilityList;
    }

    public void setAllowNotices(List<String> allowNotices) {
        this.allowNotices = allowNotices;
    }

    public void setBaseFacilityList(List<String> baseFacilityList) {
        this.baseFacilityList = baseFacilityList;
    }

    public void setBookAvailable(int bookAvailable) {
        this.bookAvailable = bookAvailable;
    }

    public void setBookingType(int bookingType) {
        this.bookingType = bookingType;
    }

    public void setCheckinoutTimeStr(String checkinoutTimeStr) {
        this.checkinoutTimeStr = checkinoutTimeStr;
    }

    public void setDeductType(int deductType) {
        this.deductType = deductType;
    }

    public void setDisAllowNotices(List<String> disAllowNotices) {
        this.disAllowNotices = disAllowNotices;
    }

    public void setGoodsFacilityDescItems(List<GoodsFacilityDescItemsBean> goodsFacilityDescItems) {
        this.goodsFacilityDescItems = goodsFacilityDescItems;
    }

    public void setHostNotices(String hostNotices) {
        this.hostNotices = hostNotices;
    }

    public void setKitchenFacilityList(List<String> kitchenFacilityList) {
        this.kitchenFacilityList = kitchenFacilityList;
    }

    public void setMediaInfoList(List<ProductDetailBean.ProductMediaInfoListBean> mediaInfoList) {
        this.mediaInfoList = mediaInfoList;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    /**
     * The value is boxed into a one-element array; if PatchProxy reports the call as supported for
     * this constant, accessDispatch handles it and the field stays untouched here.
     */
    public void setPhxPoiId(long phxPoiId) {
        Object[] args = {new Long(phxPoiId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8932483)) {
            PatchProxy.accessDispatch(args, this, redirect, 8932483);
            return;
        }
        this.phxPoiId = phxPoiId;
    }

    /**
     * Stores any int, including negatives; nothing compares it with originPrice.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Same hook pattern as setPhxPoiId with its own constant; productId and phxPoiId are set
     * independently.
     */
    public void setProductId(long productId) {
        Object[] args = {new Long(productId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11852650)) {
            PatchProxy.accessDispatch(args, this, redirect, 11852650);
            return;
        }
        this.productId = productId;
    }

    public void setProductTagList(List<CProductTagDetailInfo> productTagList) {
        this.productTagList = productTagList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /**
     * Stores the reference without copying; last of the three string facility lists.
     */
    public void setWcFacilityList(List<String> wcFacilityList) {
        this.wcFacilityList = wcFacilityList;
    }
}
