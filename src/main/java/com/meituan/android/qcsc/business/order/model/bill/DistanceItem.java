/*
 * Holds one period's distance entry of a bill, which Gson fills from the JSON keys in the
 * annotations and Android components pass as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: period, distancePrice, then
 * travelDistance, which is not the declaration order.
 */
package com.meituan.android.qcsc.business.order.model.bill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DistanceItem implements Parcelable
{
    /**
     * When a patch installed here supports a method's id, that method passes its arguments to the
     * patch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Parcelable.Creator<DistanceItem> CREATOR = new Parcelable.Creator<DistanceItem>()
    {
        @Override
        public DistanceItem createFromParcel(Parcel parcel)
        {
            return new DistanceItem(parcel);
        }

        @Override
        public DistanceItem[] newArray(int size)
        {
            return new DistanceItem[size];
        }
    };
    @SerializedName("period")
    public String period;
    @SerializedName("travelDistance")
    public int travelDistance;
    @SerializedName("distancePrice")
    public int distancePrice;

    public DistanceItem()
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
        // flags is boxed so both arguments can reach the patch dispatcher as one Object array.
        Object[] args = {parcel, new Integer(flags)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 434222))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 434222);
            return;
        }

        parcel.writeString(this.period);
        parcel.writeInt(this.distancePrice);
        parcel.writeInt(this.travelDistance);
    }

    public DistanceItem(Parcel parcel)
    {
        Object[] args = {parcel};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14991533))
        {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14991533);
            return;
        }

        // Reads in exactly the write order; since both numbers are plain ints, swapping the two
        // reads would silently exchange price and distance.
        this.period = parcel.readString();
        this.distancePrice = parcel.readInt();
        this.travelDistance = parcel.readInt();
    }
}
