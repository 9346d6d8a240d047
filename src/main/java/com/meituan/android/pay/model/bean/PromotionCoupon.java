/*
 * Holds one coupon-style promotion as read from JSON: page and reward texts, an image reference, a
 * check tag and tip, and a list of PromotionCouponDetail entries that each carry a name and an
 * amount. Gson fills each field through its @SerializedName key, so the Java names differ from the
 * wire names (look_tag lands in checkPath, detail in detailList). Values are kept exactly as
 * given, with no parsing or checks.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class PromotionCoupon implements Serializable {
    /**
     * Passed to PatchProxy in the constructor and in toString; when isSupport returns true,
     * accessDispatch runs and, in toString, its result replaces the string built below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("look_tag")
    private String checkPath;
    @SerializedName("look_tips")
    private String checkTip;
    @SerializedName("coupon_image")
    private String couponImage;
    /**
     * Gson leaves this null when the "detail" key is absent, because the constructor sets no
     * default, so callers must check before iterating.
     */
    @SerializedName("detail")
    private List<PromotionCouponDetail> detailList;
    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("reward_tag")
    private String rewardTag;

    public PromotionCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e20bd182829c9fd58b386e11d0b7801a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e20bd182829c9fd58b386e11d0b7801a", new Class[0], Void.TYPE);
        }
    }

    public String getCheckPath() {
        return this.checkPath;
    }

    public String getCheckTip() {
        return this.checkTip;
    }

    public String getCouponImage() {
        return this.couponImage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this bean.
     */
    public List<PromotionCouponDetail> getDetailList() {
        return this.detailList;
    }

    public String getPageTip() {
        return this.pageTip;
    }

    public String getRewardTag() {
        return this.rewardTag;
    }

    public void setCheckPath(String checkPath) {
        this.checkPath = checkPath;
    }

    public void setCheckTip(String checkTip) {
        this.checkTip = checkTip;
    }

    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    public void setDetailList(List<PromotionCouponDetail> detailList) {
        this.detailList = detailList;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public void setRewardTag(String rewardTag) {
        this.rewardTag = rewardTag;
    }

    @Override // java.lang.Object
    public String toString() {
        // Fields print in a different order from their declaration, and unset ones print as text:
        // with only pageTip set to "Pay" the output starts PromotionCoupon{pageTip='Pay',
        // couponImage='null', detailList=null. A standard list prints each PromotionCouponDetail
        // through that class's toString.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd41cdcaf5dacbfdefc435b5190577b0", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd41cdcaf5dacbfdefc435b5190577b0", new Class[0], String.class) : "PromotionCoupon{pageTip='" + this.pageTip + "', couponImage='" + this.couponImage + "', detailList=" + this.detailList + ", rewardTag='" + this.rewardTag + "', checkPath='" + this.checkPath + "', checkTip='" + this.checkTip + "'}";
    }
}
