/*
 * Wraps the list of airport terminals parsed from the JSON terminals key, and makes that list
 * Parcelable by handing each element's serialization to FlightAirportEntity. writeToParcel writes
 * the list as a typed list, and the Parcel constructor rebuilds it with
 * FlightAirportEntity.CREATOR, so the two must stay paired.
 */
package com.meituan.android.qcsc.business.basebizmodule.jsj;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class FlightAirportInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("terminals")
    public List<FlightAirportEntity> terminals;

    public FlightAirportInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 10145094)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 10145094);
            return;
        }
        // writeTypedList writes a length and then each element; a null list is written as -1,
        // which createTypedArrayList reads back as null.
        dest.writeTypedList(terminals);
    }

    public FlightAirportInfo(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 1812332)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 1812332);
            return;
        }
        // Each element is rebuilt with FlightAirportEntity.CREATOR, so that class's read order
        // governs every element.
        terminals = in.createTypedArrayList(FlightAirportEntity.CREATOR);
    }

    public static final Creator<FlightAirportInfo> CREATOR = new Creator<FlightAirportInfo>() {
        @Override
        public FlightAirportInfo createFromParcel(Parcel in) {
            return new FlightAirportInfo(in);
        }

        @Override
        public FlightAirportInfo[] newArray(int size) {
            return new FlightAirportInfo[size];
        }
    };
}
