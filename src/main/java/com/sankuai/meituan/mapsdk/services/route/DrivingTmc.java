/*
 * Holds one traffic-condition stretch of a driving route: a point count, then the length,
 * condition level, coordinate string, speed and start index, all stored as strings. Instances move
 * between Android components through Parcel. writeToParcel and the Parcel constructor must write
 * and read the same six fields in the same order. The parsed point list is not carried across;
 * getLatLngs builds it from polyline the first time it is asked and keeps it in latLngs.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * 驾车tmc信息
 */
public class DrivingTmc implements Parcelable {
    /**
     * Every method of the class shares this value. When PatchProxy.isSupport accepts a call's
     * arguments against it, PatchProxy.accessDispatch runs instead and the method body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int point_cnt;//线路道路状况对应位置处的点数量
    public String distance;//线路道路状况对应的路段总长度
    public String level;//线路道路状况
    public String polyline;//对应的该段线的坐标串描述
    public String speed;//该段线路对应的速度
    public String polyline_idx;//该段线路的第一个点在路线坐标串里的位置
    /**
     * getLatLngs fills this cache from polyline. It is never written to the Parcel, so an object
     * rebuilt from a Parcel starts with null here and parses its polyline again on first access.
     */
    public List<LatLng> latLngs;

    public List<LatLng> getLatLngs() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2592554)) {
            return (List<LatLng>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2592554);
        }
        // Parsing happens only while the cache is null, so calling setPolyline after the first
        // call leaves the earlier points in place. A null result from the parser makes the next
        // call parse again.
        if (latLngs == null) {
            latLngs = MapUtils.strToLatLngs(polyline);
        }
        return latLngs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = {dest, flags};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15681607)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15681607);
            return;
        }
        // The order is the int first, then distance, level, polyline, speed and polyline_idx. The
        // Parcel constructor reads in exactly this sequence, so adding or moving a field here
        // needs the same change there.
        dest.writeInt(this.point_cnt);
        dest.writeString(this.distance);
        dest.writeString(this.level);
        dest.writeString(this.polyline);
        dest.writeString(this.speed);
        dest.writeString(this.polyline_idx);
    }

    public DrivingTmc() {
    }

    public DrivingTmc(Parcel in) {
        Object[] args = {in};
        // When the call is dispatched, the Parcel is not read here and every field keeps its
        // default of 0 or null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 916322)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 916322);
            return;
        }
        this.point_cnt = in.readInt();
        this.distance = in.readString();
        this.level = in.readString();
        this.polyline = in.readString();
        this.speed = in.readString();
        this.polyline_idx = in.readString();
    }

    /**
     * The Parcelable contract requires this. createFromParcel hands the Parcel to the constructor
     * above, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<DrivingTmc> CREATOR = new Parcelable.Creator<DrivingTmc>() {
        @Override
        public DrivingTmc createFromParcel(Parcel source) {
            return new DrivingTmc(source);
        }

        @Override
        public DrivingTmc[] newArray(int size) {
            return new DrivingTmc[size];
        }
    };

    public int getPoint_cnt() {
        return point_cnt;
    }

    public void setPoint_cnt(int point_cnt) {
        this.point_cnt = point_cnt;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getPolyline_idx() {
        return polyline_idx;
    }

    public void setPolyline_idx(String polyline_idx) {
        this.polyline_idx = polyline_idx;
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6839682)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6839682);
        }
        // The output includes the raw polyline string but not the cached latLngs.
        return "DrivingTmc{" +
                "point_cnt=" + point_cnt +
                ", distance='" + distance + '\'' +
                ", level='" + level + '\'' +
                ", polyline='" + polyline + '\'' +
                ", speed='" + speed + '\'' +
                ", polyline_idx='" + polyline_idx + '\'' +
                '}';
    }
}
