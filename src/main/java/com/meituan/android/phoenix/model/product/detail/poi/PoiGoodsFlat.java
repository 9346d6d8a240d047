/*
 * Holds a compact summary of one goods item: ids, prices, booking codes, guest and breakfast
 * counts, cover image, area text and tags, sharing ids, prices, booking codes and tags with
 * PoiGoodsDetail but not its notice and facility lists. Getters return fields as stored and
 * setters overwrite them without checks. The three long setters, for firstOnSaleTime, phxPoiId and
 * productId, each offer the call to PatchProxy with the static changeQuickRedirect hook and a
 * constant of their own, returning early if it takes the call.
 */
package com.meituan.android.phoenix.model.product.detail.poi;

import android.support.annotation.Keep;

import com.meituan.android.phoenix.model.product.detail.CProductTagDetailInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class PoiGoodsFlat implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bed description as free text, not a count like maxGuestNumber or breakfastCount.
     */
    public String bedDesc;
    public int bookAvailable;
    public int bookingType;
    public int breakfastCount;
    public String coverImage;
    public long firstOnSaleTime;
    /**
     * hasWindows is an int, not a boolean, so its values are not limited to two here.
     */
    public int hasWindows;
    public int maxGuestNumber;
    /**
     * originPrice and price are stored independently; no discount is derived or checked.
     */
    public int originPrice;
    public long phxPoiId;
    public int price;
    public long productId;
    /**
     * Element type CProductTagDetailInfo, the same as productTagList in PoiGoodsDetail and
     * POIDetailBean.
     */
    public List<CProductTagDetailInfo> productTagList;
    public int productUserCount;
    public String title;
    public String usableArea;
    public int verifyStatus;
    public int wcType;

    public String getBedDesc() {
        return this.bedDesc;
    }

    public int getBookAvailable() {
        return this.bookAvailable;
    }

    public int getBookingType() {
        return this.bookingType;
    }

    public int getBreakfastCount() {
        return this.breakfastCount;
    }

    public String getCoverImage() {
        return this.coverImage;
    }

    public long getFirstOnSaleTime() {
        return this.firstOnSaleTime;
    }

    public int getHasWindows() {
        return this.hasWindows;
    }

    public int getMaxGuestNumber() {
        return this.maxGuestNumber;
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

    public int getProductUserCount() {
        return this.productUserCount;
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

    public void setBedDesc(String bedDesc) {
        this.bedDesc = bedDesc;
    }

    public void setBookAvailable(int bookAvailable) {
        this.bookAvailable = bookAvailable;
    }

    public void setBookingType(int bookingType) {
        this.bookingType = bookingType;
    }

    public void setBreakfastCount(int breakfastCount) {
        this.breakfastCount = breakfastCount;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Boxes the value into a one-element array and lets PatchProxy handle the call when isSupport
     * is true; the early return then keeps the field unchanged here.
     */
    public void setFirstOnSaleTime(long firstOnSaleTime) {
        Object[] args = {new Long(firstOnSaleTime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15267388)) {
            PatchProxy.accessDispatch(args, this, redirect, 15267388);
            return;
        }
        this.firstOnSaleTime = firstOnSaleTime;
    }

    public void setHasWindows(int hasWindows) {
        this.hasWindows = hasWindows;
    }

    public void setMaxGuestNumber(int maxGuestNumber) {
        this.maxGuestNumber = maxGuestNumber;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    /**
     * Hooked like setFirstOnSaleTime, with a different constant passed to both PatchProxy calls.
     */
    public void setPhxPoiId(long phxPoiId) {
        Object[] args = {new Long(phxPoiId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7001198)) {
            PatchProxy.accessDispatch(args, this, redirect, 7001198);
            return;
        }
        this.phxPoiId = phxPoiId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Last hooked setter; productId is not tied to phxPoiId, so each must be set on its own.
     */
    public void setProductId(long productId) {
        Object[] args = {new Long(productId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16609619)) {
            PatchProxy.accessDispatch(args, this, redirect, 16609619);
            return;
        }
        this.productId = productId;
    }

    public void setProductTagList(List<CProductTagDetailInfo> productTagList) {
        this.productTagList = productTagList;
    }

    /**
     * Stores any int without a range check, as do the other int setters below.
     */
    public void setProductUserCount(int productUserCount) {
        this.productUserCount = productUserCount;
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
     * Replaces wcType only; the area and guest fields stay as they were.
     */
    public void setWcType(int wcType) {
        this.wcType = wcType;
    }
}
