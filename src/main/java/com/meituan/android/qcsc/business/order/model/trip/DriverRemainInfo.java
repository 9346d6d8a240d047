/*
 * Holds a driver's remaining time and distance, read from the JSON keys "time" and "distance" by
 * Gson and passed between Android components as a Parcelable. The Parcel constructor must read
 * fields in the same order writeToParcel writes them, because Parcel reads are positional.
 */
package com.meituan.android.qcsc.business.order.model.trip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DriverRemainInfo implements Parcelable {

    @SerializedName("time")
    public long remainTime;

    @SerializedName("distance")
    public int remainDistance;

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, and it hands
     * each Parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<DriverRemainInfo> CREATOR = new Parcelable.Creator<DriverRemainInfo>() {
        @Override
        public DriverRemainInfo createFromParcel(Parcel source) {
            return new DriverRemainInfo(source);
        }

        @Override
        public DriverRemainInfo[] newArray(int size) {
            return new DriverRemainInfo[size];
        }
    };

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] objArr = {dest, Integer.valueOf(flags)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a replacement for ID 6051304, the call goes to
        // accessDispatch and the normal body is skipped; the other methods in these files use the
        // same guard with their own IDs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6051304)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6051304);
            return;
        }
        // The order is long then int; if this order and the constructor's reads disagree, both
        // fields are read from the wrong bytes.
        dest.writeLong(this.remainTime);
        dest.writeInt(this.remainDistance);
    }

    public DriverRemainInfo() {
    }

    public DriverRemainInfo(Parcel in) {
        Object[] objArr = {in};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4148598)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4148598);
            return;
        }
        this.remainTime = in.readLong();
        this.remainDistance = in.readInt();
    }
}
