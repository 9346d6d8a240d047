/*
 * Holds a special discount's amounts and two title strings, and travels inside OrderFeeInfo, whose
 * Parcel code writes and reads it as a nested Parcelable. The Parcel constructor reads reduce,
 * realReduce, firstTitle and secondTitle in the same order and types that writeToParcel writes
 * them; changing either side alone garbles every field after the change. Only the Parcel
 * constructor is declared.
 */
package com.meituan.android.qcsc.business.order.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpecialActivityFee implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * OrderFeeInfo's readParcelable finds this CREATOR once it has resolved the class name stored
     * in the parcel.
     */
    public static final Creator<SpecialActivityFee> CREATOR = new Creator<SpecialActivityFee>() {
        public SpecialActivityFee createFromParcel(Parcel source) {
            return new SpecialActivityFee(source);
        }

        public SpecialActivityFee[] newArray(int size) {
            return new SpecialActivityFee[size];
        }
    };

    public SpecialActivityFee(Parcel parcel) {
        // When PatchProxy dispatches to a replacement, the four reads are skipped.
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, 7079073)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, 7079073);
            return;
        }
        // The sequence is int, int, String, String, the same as writeToParcel.
        this.reduce = parcel.readInt();
        this.realReduce = parcel.readInt();
        this.firstTitle = parcel.readString();
        this.secondTitle = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 7841508)) {
            PatchProxy.accessDispatch(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, 7841508);
            return;
        }
        dest.writeInt(this.reduce);
        dest.writeInt(this.realReduce);
        dest.writeString(this.firstTitle);
        dest.writeString(this.secondTitle);
    }

    /**
     * 优惠金额
     */
    @SerializedName("reduce")
    public int reduce;

    @SerializedName("realReduce")
    public int realReduce;



    @SerializedName("firstTitle")
    public String firstTitle;

    @SerializedName("secondTitle")
    public String secondTitle;
}
