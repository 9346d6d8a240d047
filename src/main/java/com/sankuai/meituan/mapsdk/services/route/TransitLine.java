/*
 * Holds one transit line of a plan as a plain data object. Gson fills the public fields from JSON,
 * using the snake_case keys in the annotations, and Parcelable lets the object travel inside a
 * Parcel. getLatlngs decodes the polyline string into LatLng points on its first useful call and
 * keeps them in latLngs, so later calls reuse that list. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order. latLngs is not written, so it is rebuilt from
 * polyline after unparceling. Several methods first ask PatchProxy whether a replacement is
 * registered under their number and, if so, hand the call over instead of running their own body.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * 公交线路类
 */
public class TransitLine implements Parcelable{
    /**
     * Static, so one value is passed to every PatchProxy check in this class for all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int vehicle;
    public String title;
    public int distance;
    public int duration;
    public double cost;
    public String polyline;

    /**
     * Gson fills this field from the JSON key first_time. The annotation must stay if the field is
     * renamed, or the value will no longer be read.
     */
    @SerializedName("first_time")
    public String firsTime;

    @SerializedName("end_time")
    public String endTime;

    @SerializedName("station_start")
    public Station stationStart;

    @SerializedName("station_end")
    public Station stationEnd;

    @SerializedName("station_terminal")
    public String stationTerminal;

    @SerializedName("station_count")
    public int stationCount;

    /**
     * The whole list is parceled through writeTypedList and rebuilt element by element with
     * Station.CREATOR.
     */
    public List<Station> stations;

    /**
     * Cache for getLatlngs. It is neither parceled nor printed by toString, so a copy made from a
     * Parcel starts with null here and decodes polyline again on demand.
     */
    public List<LatLng> latLngs;

    /**
     * Decodes only when the cache is null and polyline is non-empty. For a null or empty polyline
     * it returns whatever latLngs already holds, usually null. Once filled, the cache is kept even
     * if setPolyline later stores a different string.
     */
    public List<LatLng> getLatlngs() {
        // When a patch takes this method number, its result is returned and the cache is neither
        // read nor filled.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7884210)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7884210);
        } else {
            if (latLngs == null && !TextUtils.isEmpty(polyline)) {
                latLngs = MapUtils.strToLatLngs(polyline);
            }

            return latLngs;
        }
    }

    public double getCost() {
        return this.cost;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getFirsTime() {
        return this.firsTime;
    }

    public String getPolyline() {
        return this.polyline;
    }

    public int getStationCount() {
        return this.stationCount;
    }

    public Station getStationEnd() {
        return this.stationEnd;
    }

    public Station getStationStart() {
        return this.stationStart;
    }

    public String getStationTerminal() {
        return this.stationTerminal;
    }

    public List<Station> getStations() {
        return this.stations;
    }

    public String getTitle() {
        return this.title;
    }

    public int getVehicle() {
        return this.vehicle;
    }

    public void setCost(double cost) {
        if (PatchProxy.isSupport(new Object[]{new Double(cost)}, this, changeQuickRedirect, 4419406)) {
            PatchProxy.accessDispatch(new Object[]{new Double(cost)}, this, changeQuickRedirect, 4419406);
        } else {
            this.cost = cost;
        }
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFirsTime(String firsTime) {
        this.firsTime = firsTime;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setStationCount(int stationCount) {
        this.stationCount = stationCount;
    }

    public void setStationEnd(Station stationEnd) {
        this.stationEnd = stationEnd;
    }

    public void setStationStart(Station stationStart) {
        this.stationStart = stationStart;
    }

    public void setStationTerminal(String stationTerminal) {
        this.stationTerminal = stationTerminal;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVehicle(int vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Prints every field except latLngs. Stations and the station list show through their own
     * toString.
     */
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3587914)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3587914);
        } else {
            return "TransitLine{stations="
                    + this.stations
                    + ", stationCount="
                    + this.stationCount
                    + ", stationTerminal='"
                    + this.stationTerminal
                    + '\''
                    + ", stationEnd="
                    + this.stationEnd
                    + ", stationStart="
                    + this.stationStart
                    + ", endTime='"
                    + this.endTime
                    + '\''
                    + ", firsTime='"
                    + this.firsTime
                    + '\''
                    + ", polyline='"
                    + this.polyline
                    + '\''
                    + ", cost="
                    + this.cost
                    + ", duration="
                    + this.duration
                    + ", distance="
                    + this.distance
                    + ", title='"
                    + this.title
                    + '\''
                    + ", vehicle="
                    + this.vehicle
                    + '}';
        }
    }

    /**
     * Parcel.createTypedArrayList and readParcelable use this to rebuild instances;
     * TransitRouteSegment reads its lines through it.
     */
    public static final Creator<TransitLine> CREATOR = new Creator<TransitLine>() {
        @Override
        public TransitLine createFromParcel(Parcel source) {
            return new TransitLine(source);
        }


        @Override
        public TransitLine[] newArray(int size) {
            return new TransitLine[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 3431119)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 3431119);
            return;
        }
        // This sequence is the wire format: vehicle, title, distance, duration, cost, polyline,
        // firsTime, endTime, stationStart, stationEnd, stationTerminal, stationCount, stations.
        // The Parcel constructor reads it back in the same order, so adding or moving a field
        // means changing both places.
        dest.writeInt(this.vehicle);
        dest.writeString(this.title);
        dest.writeInt(this.distance);
        dest.writeInt(this.duration);
        dest.writeDouble(this.cost);
        dest.writeString(this.polyline);
        dest.writeString(this.firsTime);
        dest.writeString(this.endTime);
        // writeParcelable also records the class name, and a null station is written as null and
        // read back as null.
        dest.writeParcelable(this.stationStart, flags);
        dest.writeParcelable(this.stationEnd, flags);
        dest.writeString(this.stationTerminal);
        dest.writeInt(this.stationCount);
        // A null list is written as a -1 length, and createTypedArrayList turns that back into
        // null rather than an empty list.
        dest.writeTypedList(stations);
    }

    public TransitLine(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 9075281)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 9075281);
            return;
        }
        this.vehicle = in.readInt();
        this.title = in.readString();
        this.distance = in.readInt();
        this.duration = in.readInt();
        this.cost = in.readDouble();
        this.polyline = in.readString();
        this.firsTime = in.readString();
        this.endTime = in.readString();
        // Station's class loader lets readParcelable resolve the class name stored by
        // writeParcelable.
        this.stationStart = in.readParcelable(Station.class.getClassLoader());
        this.stationEnd = in.readParcelable(Station.class.getClassLoader());
        this.stationTerminal = in.readString();
        this.stationCount = in.readInt();
        this.stations = in.createTypedArrayList(Station.CREATOR);
    }

    /**
     * Gson and hand-built callers use this constructor. Every field starts at 0 or null until it
     * is set.
     */
    public TransitLine() {
    }
}
