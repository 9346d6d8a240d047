/*
 * Models one transit line within a route: start and end stations, terminal name, service hours,
 * vehicle code, distance, duration, cost, an encoded polyline and the list of stops. Gson fills it
 * using the JSON keys given by the SerializedName annotations, and it travels as a Parcelable.
 * Inside the parcel, Station objects are nested both as single parcelables and as a typed list.
 * Both constructors set stationCount to -1 and runningStatus to empty. The decoded points in
 * latLngs are derived from polyline on demand and never parcelled.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

@Keep
public class TransitLine implements Parcelable {

    @SerializedName("station_start")
    public Station stationStart;
    @SerializedName("station_end")
    public Station stationEnd;
    @SerializedName("station_terminal")
    public String stationTerminal;
    @SerializedName("first_time")
    public String firsTime;
    @SerializedName("end_time")
    public String endTime;
    public int vehicle;
    public int duration;
    public int distance;
    public double cost;
    public String polyline;
    //运营状态
    @SerializedName("running_status")
    public String runningStatus = "";
    public String title;
    @SerializedName("station_count")
    public int stationCount = -1;

    /**
     * Stops along the line, parcelled as a typed list of Station. Each stop's isUp is therefore
     * true again after unparcelling.
     */
    public List<Station> stations;

    //自定义字段，实现了polyline的格式化
    public List<LatLng> latLngs;


    public List<LatLng> getLatlngs() {
        // Parses only when nothing is cached and polyline has text. With a null or empty polyline
        // the method returns null and tries again on the next call.
        if (latLngs == null && !TextUtils.isEmpty(polyline)) {
            latLngs = MapUtils.strToLatLngs(polyline);
        }
        return latLngs;
    }

    public static final Creator<TransitLine> CREATOR = new Creator<TransitLine>() {
        @Override
        public TransitLine createFromParcel(Parcel parcel) {
            return new TransitLine(parcel);
        }

        @Override
        public TransitLine[] newArray(int i) {
            return new TransitLine[i];
        }
    };

    public Station getStationStart() {
        return stationStart;
    }

    public Station getStationEnd() {
        return stationEnd;
    }

    public String getStationTerminal() {
        return stationTerminal;
    }

    public String getRunningStatus() {
        return runningStatus;
    }

    /**
     * 站点数目，其中-1表示未知
     */

    public int getStationCount() {
        return stationCount;
    }

    public void setStationStart(Station station) {
        this.stationStart = station;
    }

    public void setStationEnd(Station station) {
        stationEnd = station;
    }

    public void setStationTerminal(String name) {
        stationTerminal = name;
    }

    public void setStationCount(int count) {
        stationCount = count;
    }

    public String getFirsTime() {
        return firsTime;
    }

    public void setFirsTime(String firsTime) {
        this.firsTime = firsTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getVehicle() {
        return vehicle;
    }

    public int getDuration() {
        return duration;
    }

    public int getDistance() {
        return distance;
    }

    public double getCost() {
        return cost;
    }

    public String getPolyline() {
        return polyline;
    }

    public String getTitle() {
        return title;
    }

    public void setVehicle(int transitLineType) {
        this.vehicle = transitLineType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setCost(final double cost) {
        this.cost = cost;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Station> getStations() {
        return stations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    public TransitLine() {
        stationCount = -1;
        runningStatus = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the wire format that the Parcel constructor mirrors field by field.
        // The two end stations go through writeParcelable, which also records their class. The
        // stop list goes through writeTypedList, which relies on Station.CREATOR on the read side.
        parcel.writeInt(vehicle);
        parcel.writeString(title);
        parcel.writeInt(distance);
        parcel.writeInt(duration);
        parcel.writeDouble(cost);
        parcel.writeString(polyline);
        parcel.writeString(firsTime);
        parcel.writeString(endTime);
        parcel.writeParcelable(stationStart, flags);
        parcel.writeParcelable(stationEnd, flags);
        parcel.writeString(stationTerminal);
        parcel.writeInt(stationCount);
        parcel.writeString(runningStatus);
        parcel.writeTypedList(stations);

    }

    public TransitLine(Parcel parcel) {
        // The reads below overwrite these defaults, so a parcelled line keeps whatever
        // stationCount and runningStatus were written, including a null runningStatus.
        stationCount = -1;
        runningStatus = "";
        vehicle = parcel.readInt();
        title = parcel.readString();
        distance = parcel.readInt();
        duration = parcel.readInt();
        cost = parcel.readDouble();
        polyline = parcel.readString();
        firsTime = parcel.readString();
        endTime = parcel.readString();
        // Station's class loader is passed so the nested Station class can be resolved by name. A
        // null station written by writeParcelable comes back as null.
        stationStart = parcel.readParcelable(Station.class.getClassLoader());
        stationEnd = parcel.readParcelable(Station.class.getClassLoader());
        stationTerminal = parcel.readString();
        stationCount = parcel.readInt();
        runningStatus = parcel.readString();
        // This must stay the last read, to match writeTypedList(stations) at the end of
        // writeToParcel.
        stations = parcel.createTypedArrayList(Station.CREATOR);
    }

    @Override
    public String toString() {
        return "TransitLine{" +
                "stations=" + stations +
                ", stationCount=" + stationCount +
                ", stationTerminal='" + stationTerminal + '\'' +
                ", stationEnd=" + stationEnd +
                ", stationStart=" + stationStart +
                ", endTime='" + endTime + '\'' +
                ", firsTime='" + firsTime + '\'' +
                ", polyline='" + polyline + '\'' +
                ", cost=" + cost +
                ", duration=" + duration +
                ", distance=" + distance +
                ", title='" + title + '\'' +
                ", vehicle=" + vehicle +
                '}';
    }
}
