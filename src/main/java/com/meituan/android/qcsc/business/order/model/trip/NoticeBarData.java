/*
 * Gson-bound content for a notice bar, made of one primary tip and a list of secondary tips,
 * compared by value. equals and hashCode both derive only from firstTip and secondTip, so
 * instances with equal fields also hash alike and can act as set members or map keys. @Keep marks
 * the class to be kept by code shrinking.
 */
package com.meituan.android.qcsc.business.order.model.trip;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class NoticeBarData {
    @SerializedName("firstTip")
    public String firstTip;
    @SerializedName("secondTip")
    public List<String> secondTip;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean equals(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 343015)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 343015)).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            // The getClass comparison, rather than instanceof, means an instance of a subclass
            // never equals a NoticeBarData.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            NoticeBarData that = (NoticeBarData) obj;
            // The comparison is null-safe: two null firstTips match, but a null and a non-null do
            // not.
            if (this.firstTip == null ? that.firstTip != null : !this.firstTip.equals(that.firstTip)) {
                return false;
            }
            // List equality goes element by element in order, so ["a","b"] and ["b","a"] are not
            // equal.
            if (this.secondTip != null) {
                return this.secondTip.equals(that.secondTip);
            }
            return that.secondTip == null;
        }
    }

    @Override
    public int hashCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10050659)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10050659)).intValue();
        }
        int result = this.firstTip != null ? this.firstTip.hashCode() : 0;
        // Combines the fields with the usual 31 multiplier; when both fields are null the hash is
        // 0, which matches equals treating two all-null instances as equal.
        int i = result * 31;
        return i + (this.secondTip != null ? this.secondTip.hashCode() : 0);
    }
}
