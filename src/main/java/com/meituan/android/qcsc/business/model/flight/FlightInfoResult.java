/*
 * Carries a flight selection result that Gson maps from JSON and that is passed between components
 * as a Parcelable. It holds an int code plus the chosen flight number, date and descriptive text,
 * all three as strings. The four values are written and read back in one order: code, number,
 * date, info. An installed patch dispatch replaces either method before any field is touched.
 */
package com.meituan.android.qcsc.business.model.flight;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class FlightInfoResult implements Parcelable {

    /**
     * Stored as a plain int with no range check; it stays 0 when the JSON omits the key.
     */
    @SerializedName("code")
    public int code;
    @SerializedName("selectFlightNumber")
    public String selectFlightNumber;
    @SerializedName("selectFlightDate")
    public String selectFlightDate;
    @SerializedName("selectFlightInfo")
    public String selectFlightInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(
                new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, 8105135)) {
            PatchProxy.accessDispatch(new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, 8105135);
            return;
        }
        // This order must match the constructor below, since a mismatch would shift every later
        // read.
        dest.writeInt(this.code);
        dest.writeString(this.selectFlightNumber);
        dest.writeString(this.selectFlightDate);
        dest.writeString(this.selectFlightInfo);
    }

    public FlightInfoResult() {
    }

    public FlightInfoResult(Parcel in) {
        // On the patch path, code stays 0 and the three strings stay null.
        if (PatchProxy.isSupport(new Object[] {in}, this, changeQuickRedirect, 10545373)) {
            PatchProxy.accessDispatch(new Object[] {in}, this, changeQuickRedirect, 10545373);
            return;
        }
        this.code = in.readInt();
        this.selectFlightNumber = in.readString();
        this.selectFlightDate = in.readString();
        this.selectFlightInfo = in.readString();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must stay public, static, final and named CREATOR, because Parcel looks it up by that name
     * when rebuilding the object.
     */
    public static final Parcelable.Creator<FlightInfoResult> CREATOR = new Parcelable.Creator<FlightInfoResult>() {
        @Override
        public FlightInfoResult createFromParcel(Parcel source) {
            return new FlightInfoResult(source);
        }

        @Override
        public FlightInfoResult[] newArray(int size) {
            return new FlightInfoResult[size];
        }
    };
}
