/*
 * One row of a coupon's detail list: a coupon name and amount that Gson reads from coupon_name and
 * coupon_amount, and that PromotionCoupon's toString prints inside its detailList.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PromotionCouponDetail implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("coupon_amount")
    private String couponAmount;
    @SerializedName("coupon_name")
    private String couponName;

    public PromotionCouponDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8ee86f7bcb97005cb8c0a8abb361250", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8ee86f7bcb97005cb8c0a8abb361250", new Class[0], Void.TYPE);
        }
    }

    public String getCouponAmount() {
        return this.couponAmount;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    @Override // java.lang.Object
    public String toString() {
        // When no patch takes over, the name prints before the amount, for example
        // PromotionCouponDetail{couponName='A', couponAmount='5'}; an unset field shows as 'null'.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8627c665191ac21649ee133486871d59", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8627c665191ac21649ee133486871d59", new Class[0], String.class) : "PromotionCouponDetail{couponName='" + this.couponName + "', couponAmount='" + this.couponAmount + "'}";
    }
}
