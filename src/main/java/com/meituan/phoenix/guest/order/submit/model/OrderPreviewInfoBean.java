/*
 * Serializable snapshot of an order preview: stay dates, guest counts and lists, price, product
 * details, an insurance preview, chosen discounts and privileges, and a map of how many discounts
 * of each kind are available. getAvailDiscount looks up one count in that map. The three
 * get...Discounts methods each build a new list by filtering discountInfos on orderMarketType, so
 * callers can group discounts by source without touching the stored list.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.android.phoenix.model.guest.order.PriceInfoBean;
import com.meituan.android.phoenix.model.product.detail.HotelProductDetailBean;
import com.meituan.android.phoenix.model.product.detail.PrivilegeInfo;
import com.meituan.android.phoenix.model.product.detail.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NoProguard
public class OrderPreviewInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<PrivilegeInfo> allPrivilegeInfos;
    public boolean autoChooseDiscount;
    /**
     * Maps a discount kind code to its available count; read through getAvailDiscount, which
     * treats a missing map or key as zero.
     */
    public Map<Integer, Integer> availDiscounts;
    public int checkinDate;
    public int checkinGuests;
    public int checkoutDate;
    @Deprecated
    public int couponAvailCount;
    public List<DiscountInfo> discountInfos;
    public HotelProductDetailBean distProductAllInfo;
    /**
     * Full traveller records with names, unlike the reduced SimplifyTravelerInfo list sent in
     * PhxOrderParam.
     */
    public List<TravelerInfo> guestInfoList;
    public List<String> guestList;
    public boolean hideDiscountInfo;
    @Deprecated
    public int hostPromotionAvailCount;
    public InsurePreviewInfo insurePreviewInfo;
    private boolean liveAtEase;
    public int maxGuestNumber;
    public boolean needGuestNumMatch;
    public Long orderId;
    private int orderStatus;
    public PriceInfoBean priceInfo;
    public List<DiscountInfo> privileges;
    public ProductDetailBean productAllInfo;
    public String remark;
    public boolean riskControl;
    public int type;

    public OrderPreviewInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33cffe8ffac7a3655205892830c53171", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33cffe8ffac7a3655205892830c53171", new Class[0], Void.TYPE);
        } else {
            // Defaults to true only on the unpatched path; when a patch handles construction the
            // field keeps Java's default of false.
            this.autoChooseDiscount = true;
        }
    }

    public final int getAvailDiscount(int i) {
        Integer num;
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "8d81597a5c4da733f311277745dd7c41", 4611686018427387904L, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "8d81597a5c4da733f311277745dd7c41", new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Returns 0 for a null map, an empty map, a missing key or a null value; e.g.
        // availDiscounts {1=3} gives 3 for i=1 and 0 for i=2. The null check must come before
        // isEmpty and get, or a null map would throw.
        if (this.availDiscounts == null || this.availDiscounts.isEmpty() || (num = this.availDiscounts.get(Integer.valueOf(i))) == null) {
            return 0;
        }
        return num.intValue();
    }

    public final List<DiscountInfo> getPlatformPromoDiscounts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24225d786fb1089fcfed3f3c96c2d545", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24225d786fb1089fcfed3f3c96c2d545", new Class[0], List.class);
        }
        // A new ArrayList is returned on every call, empty when discountInfos is null or empty, so
        // callers may change it without affecting this bean; the DiscountInfo objects inside are
        // the same references, not copies.
        ArrayList arrayList = new ArrayList();
        if (!CollectionUtils.isEmpty(this.discountInfos)) {
            for (DiscountInfo discountInfo : this.discountInfos) {
                // Entries with a null orderMarketType are skipped, since unboxing them would throw
                // NullPointerException; e.g. types [PLATFORM_PROMO, null, HOST_PROMO] yield a
                // one-element list.
                if (discountInfo.orderMarketType != null && discountInfo.orderMarketType.intValue() == DiscountInfo.OrderMarketType.PLATFORM_PROMO.value) {
                    arrayList.add(discountInfo);
                }
            }
        }
        return arrayList;
    }

    public final List<DiscountInfo> getPlatformCouponDiscounts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8109ab11ea84ce651ef0dd199c6f4533", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8109ab11ea84ce651ef0dd199c6f4533", new Class[0], List.class);
        }
        ArrayList arrayList = new ArrayList();
        if (!CollectionUtils.isEmpty(this.discountInfos)) {
            for (DiscountInfo discountInfo : this.discountInfos) {
                // Same walk and null guard as getPlatformPromoDiscounts, keeping only
                // PLATFORM_COUPON entries in the order they appear in discountInfos.
                if (discountInfo.orderMarketType != null && discountInfo.orderMarketType.intValue() == DiscountInfo.OrderMarketType.PLATFORM_COUPON.value) {
                    arrayList.add(discountInfo);
                }
            }
        }
        return arrayList;
    }

    public final List<DiscountInfo> getHostPromoDiscounts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "239fbd70805811cd08f1f3da0dadc750", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "239fbd70805811cd08f1f3da0dadc750", new Class[0], List.class);
        }
        ArrayList arrayList = new ArrayList();
        if (!CollectionUtils.isEmpty(this.discountInfos)) {
            for (DiscountInfo discountInfo : this.discountInfos) {
                // Keeps HOST_PROMO entries; an entry whose type matches none of the three getters'
                // values appears in none of the returned lists.
                if (discountInfo.orderMarketType != null && discountInfo.orderMarketType.intValue() == DiscountInfo.OrderMarketType.HOST_PROMO.value) {
                    arrayList.add(discountInfo);
                }
            }
        }
        return arrayList;
    }
}
