/*
 * Holds one service option that Gson reads from JSON, with each field tied to its JSON key through
 * @SerializedName. It also defines value equality over part of those fields. equals and hashCode
 * read the same thirteen fields, so two equal instances also hash equally. Both methods first give
 * the call to the patch redirect when it claims the method.
 */
package com.meituan.android.qcsc.business.transaction.searchrider.serviceinfo.isp;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class ISPServeInfo {
    /**
     * Static redirect read by every PatchProxy check in this class; each method passes its own
     * constant along with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("partnerCarTypeId")
    public int partnerCarTypeId;
    @SerializedName("partnerCarTypeName")
    public String partnerCarTypeName;
    @SerializedName("partnerId")
    public int partnerId;
    @SerializedName("partnerName")
    public String partnerName;
    @SerializedName("productTypeId")
    public int productTypeId;
    @SerializedName("productTypeName")
    public String productTypeName;
    @SerializedName("carTypeId")
    public int carTypeId;
    @SerializedName("carTypeName")
    public String carTypeName;
    @SerializedName("estimateId")
    public String estimateId;
    /**
     * The JSON key waitingTimeCopyWritting is read into waitingTimeTips; this field is neither
     * compared in equals nor hashed.
     */
    @SerializedName("waitingTimeCopyWritting")
    public String waitingTimeTips;
    @SerializedName("icon")
    public String icon;
    @SerializedName("degradeCopyWritting")
    public String degradeCopyWritting;
    /**
     * The JSON key asDefault lands in an int, not a boolean. Like waitingTimeTips it is left out
     * of equals and hashCode, so two options that differ only in this flag compare equal.
     */
    @SerializedName("asDefault")
    public int isUserSelected;

    @SerializedName("estimatePrice")
    public int estimatePrice;

    @SerializedName("estimateWaitTime")
    public int estimateWaitTime;


    @Override
    public boolean equals(Object o) {
        // When a patch claims this call, its dispatched result is returned and none of the field
        // comparisons run.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 5252427)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 5252427);
        }
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain ISPServeInfo.
        if (o == null || getClass() != o.getClass()) return false;

        ISPServeInfo that = (ISPServeInfo) o;

        if (partnerCarTypeId != that.partnerCarTypeId) return false;
        if (partnerId != that.partnerId) return false;
        if (productTypeId != that.productTypeId) return false;
        if (carTypeId != that.carTypeId) return false;
        if (estimateWaitTime != that.estimateWaitTime) return false;
        if (estimatePrice != that.estimatePrice) return false;
        // Each string check treats two nulls as equal and null against non-null as unequal, so a
        // missing JSON value never throws here.
        if (partnerCarTypeName != null ? !partnerCarTypeName.equals(that.partnerCarTypeName) : that.partnerCarTypeName != null)
            return false;
        if (partnerName != null ? !partnerName.equals(that.partnerName) : that.partnerName != null)
            return false;
        if (productTypeName != null ? !productTypeName.equals(that.productTypeName) : that.productTypeName != null)
            return false;
        if (carTypeName != null ? !carTypeName.equals(that.carTypeName) : that.carTypeName != null)
            return false;
        if (estimateId != null ? !estimateId.equals(that.estimateId) : that.estimateId != null)
            return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
        return degradeCopyWritting != null ? degradeCopyWritting.equals(that.degradeCopyWritting) : that.degradeCopyWritting == null;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10781794)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10781794);
        }
        // Accumulates with the multiplier 31; int overflow just wraps. Null strings add 0, so an
        // instance whose compared fields are all zero or null hashes to 0.
        int result = partnerCarTypeId;
        result = 31 * result + (partnerCarTypeName != null ? partnerCarTypeName.hashCode() : 0);
        result = 31 * result + partnerId;
        result = 31 * result + (partnerName != null ? partnerName.hashCode() : 0);
        result = 31 * result + productTypeId;
        result = 31 * result + (productTypeName != null ? productTypeName.hashCode() : 0);
        result = 31 * result + carTypeId;
        result = 31 * result + (carTypeName != null ? carTypeName.hashCode() : 0);
        result = 31 * result + estimateWaitTime;
        result = 31 * result + (estimateId != null ? estimateId.hashCode() : 0);
        result = 31 * result + estimatePrice;
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (degradeCopyWritting != null ? degradeCopyWritting.hashCode() : 0);
        return result;
    }
}
