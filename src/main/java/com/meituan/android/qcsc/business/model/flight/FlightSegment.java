/*
 * Describes one flight leg with its flight number, airports, cities, terminals, and dates and
 * times as strings. It also holds planned and expected times as longs, several flags, and a
 * suggested point of interest with coordinates. Gson fills it from JSON, and writeToParcel and the
 * Parcel constructor copy its twenty-eight fields in one shared order, so the two lists must be
 * edited together. Booleans travel as single bytes, coordinates as doubles and the four timestamps
 * as longs.
 */
package com.meituan.android.qcsc.business.model.flight;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class FlightSegment implements Parcelable {
    @SerializedName("flightNo")
    public String flightNo;
    @SerializedName("deptAirportCode")
    public String deptAirportCode;
    @SerializedName("destAirportCode")
    public String destAirportCode;
    @SerializedName("deptCity")
    public String deptCity;
    @SerializedName("destCity")
    public String destCity;
    @SerializedName("deptFlightDate")
    public String deptFlightDate; // 出发航班日期
    @SerializedName("destFlightDate")
    public String destFlightDate; // 到达航班日期
    /**
     * Kept as a string separate from deptFlightDate, and this class never parses either one.
     */
    @SerializedName("deptFlightTime")
    public String deptFlightTime;
    @SerializedName("destFlightTime")
    public String destFlightTime;
    @SerializedName("international")
    public boolean international; // 是否国际航班
    @SerializedName("deptAirportName")
    public String deptAirportName; // 出发机场
    @SerializedName("destAirportName")
    public String destAirportName; // 到达机场
    @SerializedName("deptTerminal")
    public String deptTerminal;      // 出发航站楼
    @SerializedName("destTerminal")
    public String destTerminal; // 到达航站楼

    /**
     * The five suggest fields are written and read as one block right after the terminals.
     */
    @SerializedName("suggestPoiId")
    public String suggestPoiId; // poi id
    @SerializedName("suggestName")
    public String suggestName; // poi 名称
    @SerializedName("suggestAddress")
    public String suggestAddress; // poi 地址
    /**
     * Latitude and longitude stay 0.0 when the JSON omits them, and the class never tells that
     * case apart from a real zero.
     */
    @SerializedName("suggestLat")
    public double suggestLat; // 纬度
    @SerializedName("suggestLng")
    public double suggestLng; // 经度

    @SerializedName("open")
    public boolean open; // 是否开通
    @SerializedName("land")
    public boolean land;
    @SerializedName("cityId")
    public int cityId;
    /**
     * Kept as a long alongside the string date and time fields, and 0 when the key is missing; no
     * unit is applied here.
     */
    @SerializedName("deptPlanFlightDateTime")
    public long deptPlanFlightDateTime;
    @SerializedName("destPlanFlightDateTime")
    public long destPlanFlightDateTime;

    /**
     * The expected pair follows the planned pair in the parcel, and both pairs are written
     * departure first, then destination.
     */
    @SerializedName("deptExpectedFlightDateTime")
    public long deptExpectedFlightDateTime;
    @SerializedName("destExpectedFlightDateTime")
    public long destExpectedFlightDateTime;
    @SerializedName("openCity")
    public boolean openCity; // 城市是否开通
    @SerializedName("flightStartDate")
    public String flightStartDate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A patch found for this key replaces the whole method, and then none of the twenty-eight
        // values is written.
        if (PatchProxy.isSupport(
                new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, 2030131)) {
            PatchProxy.accessDispatch(new Object[] {dest, new Integer(flags)}, this, changeQuickRedirect, 2030131);
            return;
        }
        dest.writeString(this.flightNo);
        dest.writeString(this.deptAirportCode);
        dest.writeString(this.destAirportCode);
        dest.writeString(this.deptCity);
        dest.writeString(this.destCity);
        dest.writeString(this.deptFlightDate);
        dest.writeString(this.destFlightDate);
        dest.writeString(this.deptFlightTime);
        dest.writeString(this.destFlightTime);
        // Written as 1 or 0, then read back with a nonzero test so that any nonzero byte means
        // true.
        dest.writeByte((byte) (this.international ? 1 : 0));
        dest.writeString(this.deptAirportName);
        dest.writeString(this.destAirportName);
        dest.writeString(this.deptTerminal);
        dest.writeString(this.destTerminal);

        dest.writeString(this.suggestPoiId);
        dest.writeString(this.suggestName);
        dest.writeString(this.suggestAddress);
        dest.writeDouble(this.suggestLat);
        dest.writeDouble(this.suggestLng);

        // open and land take two consecutive bytes, and the constructor must read them as two
        // bytes in the same order.
        dest.writeByte((byte) (this.open ? 1 : 0));
        dest.writeByte((byte) (this.land ? 1 : 0));
        dest.writeInt(this.cityId);
        dest.writeLong(this.deptPlanFlightDateTime);
        dest.writeLong(this.destPlanFlightDateTime);

        dest.writeLong(this.deptExpectedFlightDateTime);
        dest.writeLong(this.destExpectedFlightDateTime);
        dest.writeByte((byte) (this.openCity ? 1 : 0));
        dest.writeString(this.flightStartDate);
    }

    public FlightSegment() {
    }

    public FlightSegment(Parcel in) {
        // On the patch path the fields keep their defaults: null strings, 0 numbers and false
        // flags.
        if (PatchProxy.isSupport(new Object[] {in}, this, changeQuickRedirect, 2349156)) {
            PatchProxy.accessDispatch(new Object[] {in}, this, changeQuickRedirect, 2349156);
            return;
        }
        this.flightNo = in.readString();
        this.deptAirportCode = in.readString();
        this.destAirportCode = in.readString();
        this.deptCity = in.readString();
        this.destCity = in.readString();
        this.deptFlightDate = in.readString();
        this.destFlightDate = in.readString();
        this.deptFlightTime = in.readString();
        this.destFlightTime = in.readString();
        this.international = in.readByte() != 0;
        this.deptAirportName = in.readString();
        this.destAirportName = in.readString();
        this.deptTerminal = in.readString();
        this.destTerminal = in.readString();

        this.suggestPoiId = in.readString();
        this.suggestName = in.readString();
        this.suggestAddress = in.readString();
        this.suggestLat = in.readDouble();
        this.suggestLng = in.readDouble();
        // The order here mirrors writeToParcel, with open, land and cityId before the four
        // timestamps.
        this.open = in.readByte() != 0;
        this.land = in.readByte() != 0;
        this.cityId = in.readInt();
        this.deptPlanFlightDateTime = in.readLong();
        this.destPlanFlightDateTime = in.readLong();

        this.deptExpectedFlightDateTime = in.readLong();
        this.destExpectedFlightDateTime = in.readLong();
        this.openCity = in.readByte() != 0;
        this.flightStartDate = in.readString();
    }

    /**
     * Parcel looks this field up by name, so its name and public static final modifiers must stay
     * as they are.
     */
    public static final Parcelable.Creator<FlightSegment> CREATOR = new Parcelable.Creator<FlightSegment>() {
        @Override
        public FlightSegment createFromParcel(Parcel source) {
            return new FlightSegment(source);
        }

        @Override
        public FlightSegment[] newArray(int size) {
            return new FlightSegment[size];
        }
    };

    static public ChangeQuickRedirect changeQuickRedirect;
}
