/*
 * Stores a set of lists of small entries and does nothing else: each list is read and written
 * either through its public field or through a matching getter and setter. Every entry type is a
 * static nested class with a field k and a field v. The Java types of k and v differ between entry
 * types, and one entry type adds maxNum. The outer object and every entry type implement
 * Serializable, so a whole instance, with its lists and entries, can go through Java
 * serialization. No method calls another, no call order is needed, and each list stays null until
 * it is assigned.
 */
package com.meituan.android.phoenix.atom.common.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class HostTypeData implements Serializable {

    /**
     * Every list field is public and starts as null, so an absent list and an empty list are
     * different states and callers must check for null before iterating. Serializing this object
     * also writes each list and its entries, so the list implementation and every element must be
     * Serializable, or writeObject throws NotSerializableException.
     */
    public List<DiscountTypeBean> discountType;
    /**
     * Unlike the lists around it, this list's entries hold a String k and an int v, the reverse of
     * the usual pairing.
     */
    public List<GuestCommissionRateBean> guestCommissionRate;
    public List<HostDiscountTypeBean> hostDiscountType;
    public List<HostPromotionOnlineStatusBean> hostPromotionOnlineStatus;
    public List<KitchenTypeBean> kitchenType;
    public List<LiveWithOwnerTypeBean> liveWithOwnerType;
    public List<LockApplyStatusBean> lockApplyStatus;
    public List<LockMediaTypeBean> lockMediaType;
    public List<MetaFillTypeBean> metaFillType;
    public List<OpenResultEnumBean> openResultEnum;
    public List<OpenTypeEnumBean> openTypeEnum;
    /**
     * Of these four product lists, the two map entry types are the ones whose v is not a String:
     * one holds a List of Integer, the other an int.
     */
    public List<ProductTypeBean> productType;
    public List<ProductTypeCategoryBean> productTypeCategory;
    public List<ProductTypeCategoryMapBean> productTypeCategoryMap;
    public List<ProductTypeInvMapBean> productTypeInvMap;
    public List<PromotionSubtypeBean> promotionSubtype;
    public List<RoomTypeBean> roomType;
    public List<VerifyStatusBean> verifyStatus;
    public List<WcTypeBean> wcType;
    public List<LongOrderDiscountDateBean> longOrderDiscountDate;
    public List<RentTypeBean> rentType;
    /**
     * Its entries are the only ones in this class with a third field, maxNum.
     */
    public List<MediaCategoryBean> mediaCategory;
    public List<MediaCoverBean> mediaCover;
    public List<OrderSourceEnumBean> orderSourceEnum;
    public List<MetaBean> meta;
    /**
     * rpCancelDeductType and rpBookingType use int k and String v, while the four time lists that
     * follow use String for both k and v.
     */
    public List<RpCancelDeductTypeBean> rpCancelDeductType;
    public List<RpBookingTypeBean> rpBookingType;
    public List<RpCurDayBookingTimeBean> rpCurDayBookingTime;
    public List<RpEarliestCheckinTimeBean> rpEarliestCheckinTime;
    public List<RpLatestCheckinTimeBean> rpLatestCheckinTime;
    public List<RpLatestCheckoutTimeBean> rpLatestCheckoutTime;

    /**
     * Being static, this field belongs to the class rather than to any instance, and Java
     * serialization skips static fields, so it never travels with a serialized object. Nothing in
     * this class reads or assigns it, so it stays null unless it is set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Getters return the stored reference itself, not a copy, so changes made to the returned list
     * show through this object and through the public field. A list that was never set comes back
     * as null.
     */
    public List<DiscountTypeBean> getDiscountType() {
        return discountType;
    }

    /**
     * The entries returned here carry an int v, so reading them the same way as the int-keyed
     * lists gives the types the wrong way round.
     */
    public List<GuestCommissionRateBean> getGuestCommissionRate() {
        return guestCommissionRate;
    }

    public List<HostDiscountTypeBean> getHostDiscountType() {
        return hostDiscountType;
    }

    public List<HostPromotionOnlineStatusBean> getHostPromotionOnlineStatus() {
        return hostPromotionOnlineStatus;
    }

    public List<KitchenTypeBean> getKitchenType() {
        return kitchenType;
    }

    public List<LiveWithOwnerTypeBean> getLiveWithOwnerType() {
        return liveWithOwnerType;
    }

    public List<LockApplyStatusBean> getLockApplyStatus() {
        return lockApplyStatus;
    }

    public List<LockMediaTypeBean> getLockMediaType() {
        return lockMediaType;
    }

    public List<MetaFillTypeBean> getMetaFillType() {
        return metaFillType;
    }

    public List<OpenResultEnumBean> getOpenResultEnum() {
        return openResultEnum;
    }

    public List<OpenTypeEnumBean> getOpenTypeEnum() {
        return openTypeEnum;
    }

    public List<ProductTypeBean> getProductType() {
        return productType;
    }

    public List<ProductTypeCategoryBean> getProductTypeCategory() {
        return productTypeCategory;
    }

    /**
     * Each entry in this list carries a whole List of Integer as v, so callers walk two levels:
     * the outer list, then each entry's own list.
     */
    public List<ProductTypeCategoryMapBean> getProductTypeCategoryMap() {
        return productTypeCategoryMap;
    }

    public List<ProductTypeInvMapBean> getProductTypeInvMap() {
        return productTypeInvMap;
    }

    public List<PromotionSubtypeBean> getPromotionSubtype() {
        return promotionSubtype;
    }

    public List<RoomTypeBean> getRoomType() {
        return roomType;
    }

    public List<VerifyStatusBean> getVerifyStatus() {
        return verifyStatus;
    }

    public List<WcTypeBean> getWcType() {
        return wcType;
    }

    public List<LongOrderDiscountDateBean> getLongOrderDiscountDate() {
        return longOrderDiscountDate;
    }

    public List<RentTypeBean> getRentType() {
        return rentType;
    }

    public List<MediaCategoryBean> getMediaCategory() {
        return mediaCategory;
    }

    public List<MediaCoverBean> getMediaCover() {
        return mediaCover;
    }

    public List<OrderSourceEnumBean> getOrderSourceEnum() {
        return orderSourceEnum;
    }

    public List<MetaBean> getMeta() {
        return meta;
    }

    public List<RpCancelDeductTypeBean> getRpCancelDeductType() {
        return rpCancelDeductType;
    }

    public List<RpBookingTypeBean> getRpBookingType() {
        return rpBookingType;
    }

    public List<RpCurDayBookingTimeBean> getRpCurDayBookingTime() {
        return rpCurDayBookingTime;
    }

    public List<RpEarliestCheckinTimeBean> getRpEarliestCheckinTime() {
        return rpEarliestCheckinTime;
    }

    public List<RpLatestCheckinTimeBean> getRpLatestCheckinTime() {
        return rpLatestCheckinTime;
    }

    public List<RpLatestCheckoutTimeBean> getRpLatestCheckoutTime() {
        return rpLatestCheckoutTime;
    }

    /**
     * Setters store the caller's list reference as given, with no copy and no null check. Later
     * changes the caller makes to that list show through this object, and passing null returns the
     * field to its unset state.
     */
    public void setDiscountType(List<DiscountTypeBean> discountType) {
        this.discountType = discountType;
    }

    public void setGuestCommissionRate(List<GuestCommissionRateBean> guestCommissionRate) {
        this.guestCommissionRate = guestCommissionRate;
    }

    public void setHostDiscountType(List<HostDiscountTypeBean> hostDiscountType) {
        this.hostDiscountType = hostDiscountType;
    }

    public void setHostPromotionOnlineStatus(List<HostPromotionOnlineStatusBean> hostPromotionOnlineStatus) {
        this.hostPromotionOnlineStatus = hostPromotionOnlineStatus;
    }

    public void setKitchenType(List<KitchenTypeBean> kitchenType) {
        this.kitchenType = kitchenType;
    }

    public void setLiveWithOwnerType(List<LiveWithOwnerTypeBean> liveWithOwnerType) {
        this.liveWithOwnerType = liveWithOwnerType;
    }

    public void setLockApplyStatus(List<LockApplyStatusBean> lockApplyStatus) {
        this.lockApplyStatus = lockApplyStatus;
    }

    public void setLockMediaType(List<LockMediaTypeBean> lockMediaType) {
        this.lockMediaType = lockMediaType;
    }

    public void setMetaFillType(List<MetaFillTypeBean> metaFillType) {
        this.metaFillType = metaFillType;
    }

    public void setOpenResultEnum(List<OpenResultEnumBean> openResultEnum) {
        this.openResultEnum = openResultEnum;
    }

    public void setOpenTypeEnum(List<OpenTypeEnumBean> openTypeEnum) {
        this.openTypeEnum = openTypeEnum;
    }

    public void setProductType(List<ProductTypeBean> productType) {
        this.productType = productType;
    }

    public void setProductTypeCategory(List<ProductTypeCategoryBean> productTypeCategory) {
        this.productTypeCategory = productTypeCategory;
    }

    /**
     * The entries inside the stored list keep their own inner lists by reference as well, so the
     * caller still shares those inner lists too.
     */
    public void setProductTypeCategoryMap(List<ProductTypeCategoryMapBean> productTypeCategoryMap) {
        this.productTypeCategoryMap = productTypeCategoryMap;
    }

    public void setProductTypeInvMap(List<ProductTypeInvMapBean> productTypeInvMap) {
        this.productTypeInvMap = productTypeInvMap;
    }

    public void setPromotionSubtype(List<PromotionSubtypeBean> promotionSubtype) {
        this.promotionSubtype = promotionSubtype;
    }

    public void setRoomType(List<RoomTypeBean> roomType) {
        this.roomType = roomType;
    }

    public void setVerifyStatus(List<VerifyStatusBean> verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setWcType(List<WcTypeBean> wcType) {
        this.wcType = wcType;
    }

    public void setLongOrderDiscountDate(List<LongOrderDiscountDateBean> longOrderDiscountDate) {
        this.longOrderDiscountDate = longOrderDiscountDate;
    }

    public void setRentType(List<RentTypeBean> rentType) {
        this.rentType = rentType;
    }

    /**
     * The entries passed in keep their maxNum values as given; nothing here checks or limits them.
     */
    public void setMediaCategory(List<MediaCategoryBean> mediaCategory) {
        this.mediaCategory = mediaCategory;
    }

    public void setMediaCover(List<MediaCoverBean> mediaCover) {
        this.mediaCover = mediaCover;
    }

    public void setOrderSourceEnum(List<OrderSourceEnumBean> orderSourceEnum) {
        this.orderSourceEnum = orderSourceEnum;
    }

    public void setMeta(List<MetaBean> meta) {
        this.meta = meta;
    }

    public void setRpCancelDeductType(List<RpCancelDeductTypeBean> rpCancelDeductType) {
        this.rpCancelDeductType = rpCancelDeductType;
    }

    public void setRpBookingType(List<RpBookingTypeBean> rpBookingType) {
        this.rpBookingType = rpBookingType;
    }

    public void setRpCurDayBookingTime(List<RpCurDayBookingTimeBean> rpCurDayBookingTime) {
        this.rpCurDayBookingTime = rpCurDayBookingTime;
    }

    public void setRpEarliestCheckinTime(List<RpEarliestCheckinTimeBean> rpEarliestCheckinTime) {
        this.rpEarliestCheckinTime = rpEarliestCheckinTime;
    }

    public void setRpLatestCheckinTime(List<RpLatestCheckinTimeBean> rpLatestCheckinTime) {
        this.rpLatestCheckinTime = rpLatestCheckinTime;
    }

    public void setRpLatestCheckoutTime(List<RpLatestCheckoutTimeBean> rpLatestCheckoutTime) {
        this.rpLatestCheckoutTime = rpLatestCheckoutTime;
    }

    /**
     * The first of many entry types pairing an int k with a String v. Being a static nested class,
     * it can be created without an outer instance. If k is never set it reads as 0, so a zero
     * cannot be told apart from an unset value, while an unset v reads as null.
     */
    @Keep
    public static class DiscountTypeBean implements Serializable {

        public int k;
        public String v;

        /**
         * Each nested class has its own changeQuickRedirect, separate from the outer class's field
         * and from the others'. Like the outer one, it is static and is left out of serialization.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * The types here are swapped compared with most entry types: k is a String and v is an int.
     * Code that handles entries generically must treat this class separately, and an unset v reads
     * as 0, not null.
     */
    @Keep
    public static class GuestCommissionRateBean implements Serializable {

        public String k;
        public int v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public String getK() {
            return k;
        }

        public int getV() {
            return v;
        }

        public void setK(String k) {
            this.k = k;
        }

        public void setV(int v) {
            this.v = v;
        }
    }

    /**
     * This class has the same fields as DiscountTypeBean but is a distinct class. Because generics
     * are invariant, a list of one cannot be assigned to the field that holds the other, even
     * though the entries look identical.
     */
    @Keep
    public static class HostDiscountTypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class HostPromotionOnlineStatusBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * Like the other int-and-String entries, this one has setters that do no range or null checks,
     * so any int k and any String v, null included, are stored as given.
     */
    @Keep
    public static class KitchenTypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class LiveWithOwnerTypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class LockApplyStatusBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class LockMediaTypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * setK and setV can be called in either order and independently; an entry may hold a k with a
     * null v or a v with a default 0 k.
     */
    @Keep
    public static class MetaFillTypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class OpenResultEnumBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class OpenTypeEnumBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * The int-and-String shape repeats here under its own class name. Because every type is
     * Serializable separately, an entry can also be serialized on its own, apart from the outer
     * object.
     */
    @Keep
    public static class ProductTypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class ProductTypeCategoryBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * Here v is a List of Integer, so one entry ties a single int k to many ints; for example, k =
     * 3 with v = [1, 2] holds two ints under 3. The list may be null or contain null elements, and
     * unboxing a null element to int throws NullPointerException.
     */
    @Keep
    public static class ProductTypeCategoryMapBean implements Serializable {

        public int k;
        public List<Integer> v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public List<Integer> getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        /**
         * The given list is stored itself, so later changes the caller makes to it show through
         * this entry.
         */
        public void setV(List<Integer> v) {
            this.v = v;
        }
    }

    /**
     * Both fields are ints and both default to 0, so an entry that was never filled reads as k = 0
     * and v = 0, the same as an entry explicitly set to those values.
     */
    @Keep
    public static class ProductTypeInvMapBean implements Serializable {

        public int k;
        public int v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public int getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(int v) {
            this.v = v;
        }
    }

    @Keep
    public static class PromotionSubtypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class RoomTypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class VerifyStatusBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class WcTypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * Although v is a String here, nothing parses or checks its format; it is stored and returned
     * as given.
     */
    @Keep
    public static class LongOrderDiscountDateBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class RentTypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * The only entry type with a third field. maxNum is an int that defaults to 0 when unset;
     * nothing here checks any count against it, it is only stored and returned.
     */
    @Keep
    public static class MediaCategoryBean implements Serializable {

        public int k;
        public String v;
        public int maxNum;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }

        /**
         * Any int is accepted, negative values and zero included, with no check.
         */
        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }
    }

    @Keep
    public static class MediaCoverBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * An ordinary int-and-String entry; as with the others, a list of these may contain the same k
     * more than once, because nothing here enforces unique keys.
     */
    @Keep
    public static class OrderSourceEnumBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * This class has the same shape as the entries above, so the values in k and v are the only
     * thing that sets its entries apart from theirs.
     */
    @Keep
    public static class MetaBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * Like RpBookingTypeBean below, this type uses int k, unlike the four String-keyed time types
     * that follow.
     */
    @Keep
    public static class RpCancelDeductTypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    @Keep
    public static class RpBookingTypeBean implements Serializable {

        public int k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public int getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(int k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * Both fields are Strings, so values are kept as text with no parsing or format check. Unlike
     * the int-keyed entries, an unset k reads as null rather than 0.
     */
    @Keep
    public static class RpCurDayBookingTimeBean implements Serializable {

        public String k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        /**
         * A null or empty string is stored as given; any parsing of these text values has to
         * happen in the caller.
         */
        public void setK(String k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * This class has the same String-pair shape as RpCurDayBookingTimeBean but is a distinct type,
     * so lists of the two cannot be swapped through the outer fields.
     */
    @Keep
    public static class RpEarliestCheckinTimeBean implements Serializable {

        public String k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(String k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * Comparing two such entries by k means comparing Strings with equals, not ==, since the
     * fields hold object references.
     */
    @Keep
    public static class RpLatestCheckinTimeBean implements Serializable {

        public String k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(String k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * The last String-pair type. Like every entry type, it has no equals or hashCode of its own,
     * so two entries with equal k and v still compare unequal, and list lookups such as contains
     * or indexOf match only the same instance.
     */
    @Keep
    public static class RpLatestCheckoutTimeBean implements Serializable {

        public String k;
        public String v;

        public static ChangeQuickRedirect changeQuickRedirect;

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(String k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }
    }
}
