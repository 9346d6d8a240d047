/*
 * Holds one entry of DrivingRoute.tmcs: level, speed, distance, polyline and polyline_idx, all
 * kept as strings. It is built by Gson or the setters, or rebuilt from a Parcel in the same
 * five-string order that writeToParcel uses. It decodes its polyline into a cached point list on
 * demand. toString, getLatLngs and both parcel methods first let a Robust patch take the call
 * through PatchProxy.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

@Keep
public class DrivingTmc implements Parcelable {
    /**
     * Used by DrivingRoute's Parcel constructor to rebuild the tmcs list, and assigned in the
     * static block at the end of the class.
     */
    public static final Parcelable.Creator<DrivingTmc> CREATOR;
    // Robust hot-patch hook; when set, patched methods are dispatched through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Distance and speed are held as strings, so no numeric parsing happens in this class, and any
     * caller needing numbers must convert them.
     */
    public String distance;
    public String level;
    /**
     * Decoded points of polyline, filled by getLatLngs. This field is never parcelled.
     */
    public List<LatLng> latLngs;
    public String polyline;
    public String polyline_idx;
    public String speed;

    static class ParcelCreator implements Parcelable.Creator<DrivingTmc> {
        public DrivingTmc createFromParcel(Parcel parcel) {
            return new DrivingTmc(parcel);
        }

        public DrivingTmc[] newArray(int size) {
            return new DrivingTmc[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getLevel() {
        return this.level;
    }

    public String getPolyline() {
        return this.polyline;
    }

    public String getPolyline_idx() {
        return this.polyline_idx;
    }

    public String getSpeed() {
        return this.speed;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setPolyline_idx(String polylineIdx) {
        this.polyline_idx = polylineIdx;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10890965)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 10890965);
        }
        return "DrivingTmc{point_cnt=, distance='" + this.distance + '\'' + ", level='" + this.level + '\'' + ", polyline='" + this.polyline + '\'' + ", speed='" + this.speed + '\'' + ", polyline_idx='" + this.polyline_idx + '\'' + '}';
    }

    /**
     * Decodes polyline through MapUtils.strToLatLngs without an empty check and caches the result.
     * A null result leaves the cache empty, so the next call decodes again.
     */
    public List<LatLng> getLatLngs() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14805970)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 14805970);
        }
        if (this.latLngs == null) {
            this.latLngs = MapUtils.strToLatLngs(this.polyline);
        }
        return this.latLngs;
    }

    /**
     * Writes five strings in the order distance, level, polyline, speed, polyline_idx. Because
     * every field is a string, a mismatched read order in the constructor would not fail, but it
     * would put values into the wrong fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Object[] args = {parcel, new Integer(flags)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14995176)) {
            PatchProxy.accessDispatch(args, this, redirect, 14995176);
            return;
        }
        parcel.writeString(this.distance);
        parcel.writeString(this.level);
        parcel.writeString(this.polyline);
        parcel.writeString(this.speed);
        parcel.writeString(this.polyline_idx);
    }

    /**
     * Reads the five strings back in writeToParcel's order. latLngs stays null until getLatLngs is
     * called.
     */
    public DrivingTmc(Parcel parcel) {
        Object[] args = {parcel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch that claims construction skips every read, leaving all fields null.
        if (PatchProxy.isSupport(args, this, redirect, 8378615)) {
            PatchProxy.accessDispatch(args, this, redirect, 8378615);
            return;
        }
        this.distance = parcel.readString();
        this.level = parcel.readString();
        this.polyline = parcel.readString();
        this.speed = parcel.readString();
        this.polyline_idx = parcel.readString();
    }

    static {
        // Set at class load, so the creator exists before DrivingRoute asks for it.
        CREATOR = new ParcelCreator();
    }

    public DrivingTmc() {
    }
}
