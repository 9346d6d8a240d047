/*
 * Describes a price change as two money strings, currentMoney and originalMoney, plus the
 * PromotionDiscountDetail lines behind it, all filled by Gson from current_money, original_money
 * and detail. The two totals and the list are stored independently: nothing here checks that the
 * details add up to the difference between the totals, so each value must be read as sent.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class PromotionRandomDiscount implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("current_money")
    private String currentMoney;
    /**
     * Uses the same JSON key "detail" as PromotionCoupon's list but a different element type, so
     * that key yields discount lines here and coupon lines there.
     */
    @SerializedName("detail")
    private List<PromotionDiscountDetail> detailList;
    @SerializedName("original_money")
    private String originalMoney;

    public PromotionRandomDiscount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c61a0014e7a63d2f97cbefd3a01173da", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c61a0014e7a63d2f97cbefd3a01173da", new Class[0], Void.TYPE);
        }
    }

    public String getCurrentMoney() {
        return this.currentMoney;
    }

    public List<PromotionDiscountDetail> getDetailList() {
        return this.detailList;
    }

    public String getOriginalMoney() {
        return this.originalMoney;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }

    public void setDetailList(List<PromotionDiscountDetail> detailList) {
        this.detailList = detailList;
    }

    public void setOriginalMoney(String originalMoney) {
        this.originalMoney = originalMoney;
    }

    @Override // java.lang.Object
    public String toString() {
        // The list is appended unquoted and the closing brace is a char that concatenation turns
        // into text, so an object with no details ends with detailList=null}.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "834302a427c1dab9583c558a1301c9f3", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "834302a427c1dab9583c558a1301c9f3", new Class[0], String.class) : "PromotionRandomDiscount{currentMoney='" + this.currentMoney + "', originalMoney='" + this.originalMoney + "', detailList=" + this.detailList + '}';
    }
}
