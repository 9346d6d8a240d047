/*
 * Holds one market activity entry for a product: prices, stay-length limits, stock and sales
 * counts, flags for cancel, coupon and extra guests, and two nested lists of TimeBucketInfo
 * entries and ReserveBookDate ranges. Every instance field has a getter and a setter. Here and in
 * TimeBucketInfo, each setter that takes a long first asks PatchProxy whether a Robust patch
 * handles it; if so, accessDispatch runs and the method body does not assign the field. Setters
 * for int, boolean, String and List fields assign directly, and because the fields are public,
 * writing one directly skips the setter and any patch.
 */
package com.meituan.android.phoenix.model.product.detail;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * 特价活动，详情数据
 */
@Keep
public class MarketInfoBean implements Serializable {
    /**
     * Patch hook read by the guarded setters; being static, it is shared by all instances and not
     * serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int saledCount;
    /**
     * promotionPrice, originPrice and costPrice are separate ints with no check tying them
     * together, so nothing here keeps the promotion price below the origin price.
     */
    public int promotionPrice;
    public String subTitle;
    public long productId;
    public int originPrice;
    /**
     * maxRoomNight and minRoomNight are set independently; no setter checks that min is at most
     * max.
     */
    public int maxRoomNight;
    public int minRoomNight;
    public long moduleId;
    /**
     * setTimeBucketInfoList stores the given list itself, so later changes by the caller show
     * through this bean, and the getter hands out that same list.
     */
    public List<TimeBucketInfo> timeBucketInfoList;
    public List<ReserveBookDate> reserveBookDateList;
    public long marketProductId;
    public String title;
    public long activityId;
    public boolean cancelEnabled;
    public int costPrice;
    public boolean additionalGuestEnabled;
    public boolean couponEnabled;
    public String coverImage;
    /**
     * inventory and saledCount are plain ints with unguarded setters; neither is derived from the
     * other or from the time bucket entries.
     */
    public int inventory;
    public long id;

    /**
     * Each getter in this class returns its field with no conversion, so an unset list comes back
     * as null and an unset id as 0.
     */
    public int getSaledCount() {
        return saledCount;
    }

    public void setSaledCount(int saledCount) {
        this.saledCount = saledCount;
    }

    public int getPromotionPrice() {
        return promotionPrice;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getProductId() {
        return productId;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public int getMaxRoomNight() {
        return maxRoomNight;
    }

    public int getMinRoomNight() {
        return minRoomNight;
    }

    public long getModuleId() {
        return moduleId;
    }

    public List<TimeBucketInfo> getTimeBucketInfoList() {
        return timeBucketInfoList;
    }

    public long getMarketProductId() {
        return marketProductId;
    }

    public String getTitle() {
        return title;
    }

    public long getActivityId() {
        return activityId;
    }

    public boolean isCancelEnabled() {
        return cancelEnabled;
    }

    public int getCostPrice() {
        return costPrice;
    }

    public boolean isCouponEnabled() {
        return couponEnabled;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getInventory() {
        return inventory;
    }

    public long getId() {
        return id;
    }


    public void setCancelEnabled(boolean cancelEnabled) {
        this.cancelEnabled = cancelEnabled;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public void setCouponEnabled(boolean couponEnabled) {
        this.couponEnabled = couponEnabled;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    /**
     * With no patch installed, isSupport is false and id is assigned; with one, the id is boxed
     * into a Long in the argument array, accessDispatch runs, and the early return skips the
     * assignment below.
     */
    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 9591707)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 9591707);
            return;
        }
        this.id = id;
    }


    /**
     * Guarded like setId; marketProductId, moduleId and productId are also stored in each
     * TimeBucketInfo, and nothing keeps those copies equal to the outer values.
     */
    public void setMarketProductId(long marketProductId) {
        if (PatchProxy.isSupport(new Object[]{new Long(marketProductId)}, this, changeQuickRedirect, 8087759)) {
            PatchProxy.accessDispatch(new Object[]{new Long(marketProductId)}, this, changeQuickRedirect, 8087759);
            return;
        }
        this.marketProductId = marketProductId;
    }

    public void setTimeBucketInfoList(List<TimeBucketInfo> timeBucketInfoList) {
        this.timeBucketInfoList = timeBucketInfoList;
    }

    /**
     * Guarded the same way; the box built for isSupport and the one built for accessDispatch are
     * two separate Long objects holding the same value.
     */
    public void setActivityId(long activityId) {
        if (PatchProxy.isSupport(new Object[]{new Long(activityId)}, this, changeQuickRedirect, 7345473)) {
            PatchProxy.accessDispatch(new Object[]{new Long(activityId)}, this, changeQuickRedirect, 7345473);
            return;
        }
        this.activityId = activityId;
    }

    public void setMinRoomNight(int minRoomNight) {
        this.minRoomNight = minRoomNight;
    }

    public void setPromotionPrice(int promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setMaxRoomNight(int maxRoomNight) {
        this.maxRoomNight = maxRoomNight;
    }

    /**
     * Guarded like setId; because the method returns right after accessDispatch, any logic added
     * below the guard runs only when no patch handles the call.
     */
    public void setModuleId(long moduleId) {
        if (PatchProxy.isSupport(new Object[]{new Long(moduleId)}, this, changeQuickRedirect, 3319809)) {
            PatchProxy.accessDispatch(new Object[]{new Long(moduleId)}, this, changeQuickRedirect, 3319809);
            return;
        }
        this.moduleId = moduleId;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setProductId(long productId) {
        if (PatchProxy.isSupport(new Object[]{new Long(productId)}, this, changeQuickRedirect, 15097042)) {
            PatchProxy.accessDispatch(new Object[]{new Long(productId)}, this, changeQuickRedirect, 15097042);
            return;
        }
        this.productId = productId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isAdditionalGuestEnabled() {
        return additionalGuestEnabled;
    }

    public void setAdditionalGuestEnabled(boolean additionalGuestEnabled) {
        this.additionalGuestEnabled = additionalGuestEnabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ReserveBookDate> getReserveBookDateList() {
        return reserveBookDateList;
    }

    public void setReserveBookDateList(List<ReserveBookDate> reserveBookDateList) {
        this.reserveBookDateList = reserveBookDateList;
    }

    /**
     * A booking date range held as two int fields; the setters accept any values, including an end
     * before the start, and both start at 0.
     */
    @Keep
    public static class ReserveBookDate implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int startDate;
        public int endDate;

        public int getEndDate() {
            return endDate;
        }

        public int getStartDate() {
            return startDate;
        }

        public void setStartDate(int startDate) {
            this.startDate = startDate;
        }

        public void setEndDate(int endDate) {
            this.endDate = endDate;
        }

    }

    /**
     * One time bucket of the activity, with its own sales and stock counts and its own copies of
     * the product, module and market product ids; every long field is 0 until set.
     */
    @Keep
    public static class TimeBucketInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long timebucketId;
        /**
         * startTime and endTime are longs set through guarded setters; no check keeps endTime at
         * or after startTime.
         */
        public long startTime;
        public long productId;
        public long endTime;
        public int saledCount;
        public int inventory;
        public long moduleId;
        public long marketProductId;
        public long id;
        public long activityDate;

        public long getActivityDate() {
            return activityDate;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getId() {
            return id;
        }

        public int getInventory() {
            return inventory;
        }

        public long getMarketProductId() {
            return marketProductId;
        }

        public long getModuleId() {
            return moduleId;
        }

        public long getProductId() {
            return productId;
        }

        public int getSaledCount() {
            return saledCount;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getTimebucketId() {
            return timebucketId;
        }


        /**
         * Guarded like the outer long setters; in this class every long setter carries the guard,
         * while the two int setters, for inventory and saledCount, do not.
         */
        public void setActivityDate(long activityDate) {
            if (PatchProxy.isSupport(new Object[]{new Long(activityDate)}, this, changeQuickRedirect, 8452548)) {
                PatchProxy.accessDispatch(new Object[]{new Long(activityDate)}, this, changeQuickRedirect, 8452548);
                return;
            }
            this.activityDate = activityDate;
        }

        public void setEndTime(long endTime) {
            if (PatchProxy.isSupport(new Object[]{new Long(endTime)}, this, changeQuickRedirect, 12640625)) {
                PatchProxy.accessDispatch(new Object[]{new Long(endTime)}, this, changeQuickRedirect, 12640625);
                return;
            }
            this.endTime = endTime;
        }

        public void setId(long id) {
            if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, 148166)) {
                PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, 148166);
                return;
            }
            this.id = id;
        }

        /**
         * Assigns directly with no PatchProxy check, like setSaledCount.
         */
        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public void setMarketProductId(long marketProductId) {
            if (PatchProxy.isSupport(new Object[]{new Long(marketProductId)}, this, changeQuickRedirect, 4442895)) {
                PatchProxy.accessDispatch(new Object[]{new Long(marketProductId)}, this, changeQuickRedirect, 4442895);
                return;
            }
            this.marketProductId = marketProductId;
        }

        public void setModuleId(long moduleId) {
            if (PatchProxy.isSupport(new Object[]{new Long(moduleId)}, this, changeQuickRedirect, 4901396)) {
                PatchProxy.accessDispatch(new Object[]{new Long(moduleId)}, this, changeQuickRedirect, 4901396);
                return;
            }
            this.moduleId = moduleId;
        }

        public void setProductId(long productId) {
            if (PatchProxy.isSupport(new Object[]{new Long(productId)}, this, changeQuickRedirect, 8338589)) {
                PatchProxy.accessDispatch(new Object[]{new Long(productId)}, this, changeQuickRedirect, 8338589);
                return;
            }
            this.productId = productId;
        }

        public void setSaledCount(int saledCount) {
            this.saledCount = saledCount;
        }

        public void setStartTime(long startTime) {
            if (PatchProxy.isSupport(new Object[]{new Long(startTime)}, this, changeQuickRedirect, 15199349)) {
                PatchProxy.accessDispatch(new Object[]{new Long(startTime)}, this, changeQuickRedirect, 15199349);
                return;
            }
            this.startTime = startTime;
        }

        public void setTimebucketId(long timebucketId) {
            if (PatchProxy.isSupport(new Object[]{new Long(timebucketId)}, this, changeQuickRedirect, 8355940)) {
                PatchProxy.accessDispatch(new Object[]{new Long(timebucketId)}, this, changeQuickRedirect, 8355940);
                return;
            }
            this.timebucketId = timebucketId;
        }
    }

}
