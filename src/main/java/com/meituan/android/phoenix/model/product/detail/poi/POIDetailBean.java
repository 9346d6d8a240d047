/*
 * Holds one listing's detail data as a serializable bean: public fields for ids, layout and guest
 * counts, price, ratings and text, plus lists and nested beans whose types come from
 * ProductDetailBean, PositionDataBean and the tag info classes. Every getter returns its field as
 * stored and every setter overwrites it, with no checks, copies or derived values, so calls may
 * come in any order. Only the six setters taking a long (the five ids and firstOnSaleTime) first
 * offer the call to PatchProxy with the shared static changeQuickRedirect hook; the int, boolean,
 * String and object setters assign directly.
 */
package com.meituan.android.phoenix.model.product.detail.poi;

import android.support.annotation.Keep;

import com.meituan.android.phoenix.model.product.detail.CProductTagDetailInfo;
import com.meituan.android.phoenix.model.product.detail.PositionDataBean;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.ProductTagInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class POIDetailBean implements Serializable {
    /**
     * Static, so all instances share one hook, and Java serialization leaves it out of a bean's
     * saved state. Each long setter copies it into a local and hands it to both PatchProxy calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nested type declared in ProductDetailBean; null on a new instance until set, and held by
     * reference.
     */
    public ProductDetailBean.AddressInfoBean addressInfo;
    public int bedCount;
    public String brandLogo;
    public String brandName;
    /**
     * checkinServiceList, facilityList and guestNoticeList share the MetaBean element type; each
     * holds whatever list reference was last set, so later edits to that list show through this
     * bean.
     */
    public List<ProductDetailBean.MetaBean> checkinServiceList;
    public int commentNumber;
    public String coverImage;
    public String currDistanceStr;
    public String description;
    public String detailIntroduction;
    /**
     * dpPoiId, gisId, hostId, phxPoiId and poiId are separate longs; no setter here writes more
     * than one, so keeping them consistent is left to the caller.
     */
    public long dpPoiId;
    public List<ProductDetailBean.MetaBean> facilityList;
    public int favCount;
    public long firstOnSaleTime;
    public long gisId;
    public int guestCommissionRate;
    public List<ProductDetailBean.MetaBean> guestNoticeList;
    public long hostId;
    public int kitchenType;
    public int layoutHall;
    public int layoutKitchen;
    public int layoutRoom;
    public int layoutWc;
    public int maxGuestNumber;
    public List<ProductDetailBean.ProductMediaInfoListBean> mediaInfoList;
    /**
     * The two boolean fields, newProductLabel and realCheck, are read through is-prefixed getters
     * and start as false.
     */
    public boolean newProductLabel;
    public long phxPoiId;
    public int poiAttr;
    public long poiId;
    public String poiName;
    /**
     * Element type is PositionBean nested in PositionDataBean, not a type from this package.
     */
    public List<PositionDataBean.PositionBean> positions;
    public int price;
    public ProductDetailBean.ProductRpInfoBean productRpInfo;
    /**
     * Two tag lists with different element types, ProductTagInfoBean here and
     * CProductTagDetailInfo below; they are set and read independently, with nothing copying one
     * into the other.
     */
    public List<ProductTagInfoBean> productTagInfoList;
    public List<CProductTagDetailInfo> productTagList;
    public int productType;
    public int productUserCount;
    public boolean realCheck;
    public int rentLayoutRoom;
    public int rentType;
    public int starRating;
    public String starRatingDesc;
    public String title;
    /**
     * Kept as a String although the count fields around it are ints; this class does no parsing of
     * it.
     */
    public String usableArea;
    public int verifyStatus;
    public int wcType;

    /**
     * Returns the stored reference itself, so changes made through the returned object alter this
     * bean.
     */
    public ProductDetailBean.AddressInfoBean getAddressInfo() {
        return this.addressInfo;
    }

    public int getBedCount() {
        return this.bedCount;
    }

    public String getBrandLogo() {
        return this.brandLogo;
    }

    public String getBrandName() {
        return this.brandName;
    }

    /**
     * Returns the live list or null if never set; callers need a null check before iterating.
     */
    public List<ProductDetailBean.MetaBean> getCheckinServiceList() {
        return this.checkinServiceList;
    }

    public int getCommentNumber() {
        return this.commentNumber;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public String getCurrDistanceStr() {
        return this.currDistanceStr;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDetailIntroduction() {
        return this.detailIntroduction;
    }

    public long getDpPoiId() {
        return this.dpPoiId;
    }

    public List<ProductDetailBean.MetaBean> getFacilityList() {
        return this.facilityList;
    }

    public int getFavCount() {
        return this.favCount;
    }

    public long getFirstOnSaleTime() {
        return this.firstOnSaleTime;
    }

    public long getGisId() {
        return this.gisId;
    }

    public int getGuestCommissionRate() {
        return this.guestCommissionRate;
    }

    public List<ProductDetailBean.MetaBean> getGuestNoticeList() {
        return this.guestNoticeList;
    }

    public long getHostId() {
        return this.hostId;
    }

    public int getKitchenType() {
        return this.kitchenType;
    }

    public int getLayoutHall() {
        return this.layoutHall;
    }

    public int getLayoutKitchen() {
        return this.layoutKitchen;
    }

    public int getLayoutRoom() {
        return this.layoutRoom;
    }

    public int getLayoutWc() {
        return this.layoutWc;
    }

    public int getMaxGuestNumber() {
        return this.maxGuestNumber;
    }

    public List<ProductDetailBean.ProductMediaInfoListBean> getMediaInfoList() {
        return this.mediaInfoList;
    }

    public long getPhxPoiId() {
        return this.phxPoiId;
    }

    public int getPoiAttr() {
        return this.poiAttr;
    }

    public long getPoiId() {
        return this.poiId;
    }

    public String getPoiName() {
        return this.poiName;
    }

    public List<PositionDataBean.PositionBean> getPositions() {
        return this.positions;
    }

    public int getPrice() {
        return this.price;
    }

    public ProductDetailBean.ProductRpInfoBean getProductRpInfo() {
        return this.productRpInfo;
    }

    public List<ProductTagInfoBean> getProductTagInfoList() {
        return this.productTagInfoList;
    }

    public List<CProductTagDetailInfo> getProductTagList() {
        return this.productTagList;
    }

    public int getProductType() {
        return this.productType;
    }

    public int getProductUserCount() {
        return this.productUserCount;
    }

    public int getRentLayoutRoom() {
        return this.rentLayoutRoom;
    }

    public int getRentType() {
        return this.rentType;
    }

    public int getStarRating() {
        return this.starRating;
    }

    public String getStarRatingDesc() {
        return this.starRatingDesc;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUsableArea() {
        return this.usableArea;
    }

    public int getVerifyStatus() {
        return this.verifyStatus;
    }

    public int getWcType() {
        return this.wcType;
    }

    public boolean isNewProductLabel() {
        return this.newProductLabel;
    }

    public boolean isRealCheck() {
        return this.realCheck;
    }

    /**
     * Accepts null and replaces any earlier value outright; nothing is merged.
     */
    public void setAddressInfo(ProductDetailBean.AddressInfoBean addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setBedCount(int bedCount) {
        this.bedCount = bedCount;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Stores the given list reference without copying, so the caller and this bean then share one
     * list.
     */
    public void setCheckinServiceList(List<ProductDetailBean.MetaBean> checkinServiceList) {
        this.checkinServiceList = checkinServiceList;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCurrDistanceStr(String currDistanceStr) {
        this.currDistanceStr = currDistanceStr;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailIntroduction(String detailIntroduction) {
        this.detailIntroduction = detailIntroduction;
    }

    /**
     * Before writing, the value is boxed into a one-element Object array and offered to PatchProxy
     * with the class hook and a fixed constant; if isSupport reports the call as taken over,
     * accessDispatch runs with the same arguments and the method returns without touching the
     * field, otherwise the plain assignment runs.
     */
    public void setDpPoiId(long dpPoiId) {
        Object[] args = {new Long(dpPoiId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Both PatchProxy calls must get the same args, hook and constant, so the check and the
        // dispatch refer to one entry; change them together.
        if (PatchProxy.isSupport(args, this, redirect, 6821204)) {
            PatchProxy.accessDispatch(args, this, redirect, 6821204);
            // The early return stops the assignment below from also running once the call was
            // dispatched.
            return;
        }
        this.dpPoiId = dpPoiId;
    }

    public void setFacilityList(List<ProductDetailBean.MetaBean> facilityList) {
        this.facilityList = facilityList;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    /**
     * Same hook pattern as setDpPoiId with its own constant; the setters for non-long fields have
     * no such check.
     */
    public void setFirstOnSaleTime(long firstOnSaleTime) {
        Object[] args = {new Long(firstOnSaleTime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9328694)) {
            PatchProxy.accessDispatch(args, this, redirect, 9328694);
            return;
        }
        this.firstOnSaleTime = firstOnSaleTime;
    }

    /**
     * Hooked like the other long setters; a direct write to the public gisId field bypasses this
     * check.
     */
    public void setGisId(long gisId) {
        Object[] args = {new Long(gisId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13089677)) {
            PatchProxy.accessDispatch(args, this, redirect, 13089677);
            return;
        }
        this.gisId = gisId;
    }

    public void setGuestCommissionRate(int guestCommissionRate) {
        this.guestCommissionRate = guestCommissionRate;
    }

    public void setGuestNoticeList(List<ProductDetailBean.MetaBean> guestNoticeList) {
        this.guestNoticeList = guestNoticeList;
    }

    /**
     * Hooked long setter; any long value, including zero or negatives, is stored unchanged when no
     * dispatch happens.
     */
    public void setHostId(long hostId) {
        Object[] args = {new Long(hostId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7651121)) {
            PatchProxy.accessDispatch(args, this, redirect, 7651121);
            return;
        }
        this.hostId = hostId;
    }

    public void setKitchenType(int kitchenType) {
        this.kitchenType = kitchenType;
    }

    public void setLayoutHall(int layoutHall) {
        this.layoutHall = layoutHall;
    }

    public void setLayoutKitchen(int layoutKitchen) {
        this.layoutKitchen = layoutKitchen;
    }

    public void setLayoutRoom(int layoutRoom) {
        this.layoutRoom = layoutRoom;
    }

    public void setLayoutWc(int layoutWc) {
        this.layoutWc = layoutWc;
    }

    public void setMaxGuestNumber(int maxGuestNumber) {
        this.maxGuestNumber = maxGuestNumber;
    }

    public void setMediaInfoList(List<ProductDetailBean.ProductMediaInfoListBean> mediaInfoList) {
        this.mediaInfoList = mediaInfoList;
    }

    public void setNewProductLabel(boolean newProductLabel) {
        this.newProductLabel = newProductLabel;
    }

    /**
     * PoiGoodsDetail and PoiGoodsFlat carry phxPoiId too, with the same hooked setter shape but
     * different constants.
     */
    public void setPhxPoiId(long phxPoiId) {
        Object[] args = {new Long(phxPoiId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7140004)) {
            PatchProxy.accessDispatch(args, this, redirect, 7140004);
            return;
        }
        this.phxPoiId = phxPoiId;
    }

    public void setPoiAttr(int poiAttr) {
        this.poiAttr = poiAttr;
    }

    /**
     * Last of the six hooked setters; it sets poiId alone and leaves dpPoiId and phxPoiId as they
     * were.
     */
    public void setPoiId(long poiId) {
        Object[] args = {new Long(poiId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10529215)) {
            PatchProxy.accessDispatch(args, this, redirect, 10529215);
            return;
        }
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    /**
     * Stores the list as given; a null here means getPositions returns null too.
     */
    public void setPositions(List<PositionDataBean.PositionBean> positions) {
        this.positions = positions;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductRpInfo(ProductDetailBean.ProductRpInfoBean productRpInfo) {
        this.productRpInfo = productRpInfo;
    }

    public void setProductTagInfoList(List<ProductTagInfoBean> productTagInfoList) {
        this.productTagInfoList = productTagInfoList;
    }

    /**
     * Replaces productTagList only; productTagInfoList keeps its own value.
     */
    public void setProductTagList(List<CProductTagDetailInfo> productTagList) {
        this.productTagList = productTagList;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductUserCount(int productUserCount) {
        this.productUserCount = productUserCount;
    }

    public void setRealCheck(boolean realCheck) {
        this.realCheck = realCheck;
    }

    public void setRentLayoutRoom(int rentLayoutRoom) {
        this.rentLayoutRoom = rentLayoutRoom;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public void setStarRating(int starRating) {
        this.starRating = starRating;
    }

    public void setStarRatingDesc(String starRatingDesc) {
        this.starRatingDesc = starRatingDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsableArea(String usableArea) {
        this.usableArea = usableArea;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /**
     * Like every int setter in this class, stores any value unchecked; no range is enforced.
     */
    public void setWcType(int wcType) {
        this.wcType = wcType;
    }
}
