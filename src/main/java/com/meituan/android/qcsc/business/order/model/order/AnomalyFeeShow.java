/*
 * Holds values that Gson fills from the annotated JSON keys, and carries the open flag and every
 * String field through a Parcel. writeToParcel writes open first, then hintTitle, hintContent,
 * button, popTips, the popValues array and the two popup button strings, and the Parcel
 * constructor reads that same sequence.
 */
package com.meituan.android.qcsc.business.order.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class AnomalyFeeShow implements Parcelable
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<AnomalyFeeShow> CREATOR = new Parcelable.Creator<AnomalyFeeShow>()
    {
        @Override
        public AnomalyFeeShow createFromParcel(Parcel parcel)
        {
            return new AnomalyFeeShow(parcel);
        }

        @Override
        public AnomalyFeeShow[] newArray(int size)
        {
            return new AnomalyFeeShow[size];
        }
    };
    @SerializedName("button")
    public String button;
    @SerializedName("popButtonLeft")
    public String popButtonLeft;
    @SerializedName("popButtonRight")
    public String popButtonRight;
    @SerializedName("extra")
    public Map<String, Integer> extra;
    @SerializedName("hintContent")
    public String hintContent;
    @SerializedName("hintTitle")
    public String hintTitle;
    @SerializedName("popValues")
    public String[] popValues;
    @SerializedName("open")
    public int open;
    @SerializedName("popTips")
    public String popTips;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        Object[] args = {parcel, new Integer(flags)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11608873))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11608873);
            return;
        }

        parcel.writeInt(this.open);
        parcel.writeString(this.hintTitle);
        parcel.writeString(this.hintContent);
        parcel.writeString(this.button);
        parcel.writeString(this.popTips);
        // writeStringArray records the length before the elements and writes -1 for a null array.
        // createStringArray below therefore returns null for a null array and an empty array for a
        // length of zero.
        parcel.writeStringArray(this.popValues);
        parcel.writeString(this.popButtonLeft);
        parcel.writeString(this.popButtonRight);
    }

    public AnomalyFeeShow(Parcel parcel)
    {
        Object[] args = {parcel};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10973675))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10973675);
            return;
        }

        // The read order must follow writeToParcel exactly. With several strings in a row, one
        // shifted read would put every later text into the wrong field without raising any error.
        this.open = parcel.readInt();
        this.hintTitle = parcel.readString();
        this.hintContent = parcel.readString();
        this.button = parcel.readString();
        this.popTips = parcel.readString();
        this.popValues = parcel.createStringArray();
        this.popButtonLeft = parcel.readString();
        this.popButtonRight = parcel.readString();
    }
}
