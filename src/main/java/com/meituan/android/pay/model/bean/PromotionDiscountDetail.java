/*
 * One discount line inside PromotionRandomDiscount's detail list, pairing a name and an amount
 * that Gson reads from the JSON keys preferential_name and preferential_amount.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PromotionDiscountDetail implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("preferential_amount")
    private String discountAmount;
    @SerializedName("preferential_name")
    private String discountName;

    /**
     * Has no work of its own; its only statement hands construction to accessDispatch when
     * isSupport returns true.
     */
    public PromotionDiscountDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e22f00b7c068c5722e0c86b863514979", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e22f00b7c068c5722e0c86b863514979", new Class[0], Void.TYPE);
        }
    }

    public String getDiscountAmount() {
        return this.discountAmount;
    }

    public String getDiscountName() {
        return this.discountName;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    @Override // java.lang.Object
    public String toString() {
        // Unlike PromotionCouponDetail, the amount prints before the name, for example
        // PromotionDiscountDetail{discountAmount='2', discountName='B'}.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f58f6d1be59b378f251910b132b6ade", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f58f6d1be59b378f251910b132b6ade", new Class[0], String.class) : "PromotionDiscountDetail{discountAmount='" + this.discountAmount + "', discountName='" + this.discountName + "'}";
    }
}
