/*
 * Airport terminal record that Gson fills from the JSON keys named in @SerializedName, and that
 * Android can pass between components as a Parcelable. writeToParcel writes the seven fields in a
 * fixed order, the Parcel constructor reads them back in that same order, and CREATOR connects
 * that constructor to the Parcelable framework. Both methods hand the call to a Robust patch when
 * PatchProxy claims it.
 */
package com.meituan.android.qcsc.business.basebizmodule.jsj;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class FlightAirportEntity implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("poiId")
    public int  poiId;

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    @SerializedName("terminalName")
    public String terminalName;

    @SerializedName("terminalCode")
    public String  terminalCode;

    @SerializedName("cityId")
    public int cityId;

    @SerializedName("cityName")
    public String cityName;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 10042278)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 10042278);
            return;
        }

        // The write order is int, double, double, string, string, int, string, and it must match
        // the reads in FlightAirportEntity(Parcel); a mismatch shifts every later field and reads
        // the wrong types.
        dest.writeInt(poiId);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(terminalName);
        dest.writeString(terminalCode);
        dest.writeInt(cityId);
        dest.writeString(cityName);
    }

    /**
     * No-arg constructor for plain creation, for example by Gson; numeric fields start at 0 and
     * strings start as null.
     */
    public FlightAirportEntity() {
    }

    public FlightAirportEntity(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 9896494)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 9896494);
            return;
        }

        // Reads in exactly the write order; a null string written with writeString is read back as
        // null.
        this.poiId = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.terminalName = in.readString();
        this.terminalCode = in.readString();
        this.cityId = in.readInt();
        this.cityName = in.readString();
    }

    public static final Parcelable.Creator<FlightAirportEntity> CREATOR = new Parcelable.Creator<FlightAirportEntity>() {
        @Override
        public FlightAirportEntity createFromParcel(Parcel source) {
            return new FlightAirportEntity(source);
        }

        @Override
        public FlightAirportEntity[] newArray(int size) {
            return new FlightAirportEntity[size];
        }
    };
}
