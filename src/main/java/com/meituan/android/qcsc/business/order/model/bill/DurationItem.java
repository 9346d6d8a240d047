/*
 * Holds one period's time-based charge of a bill, which Gson fills from the annotated JSON keys
 * and Android components pass as a Parcelable. The Parcel layout is the period string, the
 * timePrice int, then the travelTime long, and the constructor must read it in that order.
 */
package com.meituan.android.qcsc.business.order.model.bill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DurationItem implements Parcelable
{
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<DurationItem> CREATOR = new Parcelable.Creator<DurationItem>()
    {
        @Override
        public DurationItem createFromParcel(Parcel parcel)
        {
            return new DurationItem(parcel);
        }

        @Override
        public DurationItem[] newArray(int size)
        {
            return new DurationItem[size];
        }
    };
    @SerializedName("period")
    public String period;
    @SerializedName("timePrice")
    public int timePrice;
    @SerializedName("travelTime")
    public long travelTime;

    public DurationItem()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        Object[] args = {parcel, new Integer(flags)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12507459))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12507459);
            return;
        }

        parcel.writeString(this.period);
        parcel.writeInt(this.timePrice);
        // travelTime is a long, so it goes through the 8-byte long calls; reading it back with
        // readInt would misalign the Parcel for anything read after it.
        parcel.writeLong(this.travelTime);
    }

    public DurationItem(Parcel parcel)
    {
        Object[] args = {parcel};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2667775))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2667775);
            return;
        }

        // When a patch takes over this constructor it returns early, which leaves the fields at
        // null and zero.
        this.period = parcel.readString();
        this.timePrice = parcel.readInt();
        this.travelTime = parcel.readLong();
    }
}
