/*
 * Holds one leg of a riding route: instruction text, orientation, road name, distance, duration,
 * coordinate string and action. RidingRoute parcels a list of these through writeTypedList and
 * CREATOR, so writeToParcel and the Parcel constructor here fix the layout that route depends on.
 * getLatLngs parses polyline into points on first use and caches them without parceling them.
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
 * 骑行路段信息
 */
public class RidingStep implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String instruction;//导航指示。
    public String orientation;
    public String road;//道路
    public double distance;//路段距离
    public double duration;//路段时间
    public String polyline;
    public String action;//动作指示
    /**
     * getLatLngs fills this cache. It is absent from the Parcel, so it is null after unparceling.
     */
    public List<LatLng> latLngs;

    public List<LatLng> getLatLngs() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14247712)) {
            return (List<LatLng>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14247712);
        }
        // The list is parsed only while the cache is null. A polyline set later is not re-read,
        // and a null parse result is retried on the next call.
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
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15888177)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15888177);
            return;
        }
        // Strings and doubles are written in this fixed order: instruction, orientation, road,
        // distance, duration, polyline, action. The constructor below must read them in the same
        // sequence, or every later field, and the next step inside RidingRoute's list, decodes
        // wrongly.
        dest.writeString(this.instruction);
        dest.writeString(this.orientation);
        dest.writeString(this.road);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.duration);
        dest.writeString(this.polyline);
        dest.writeString(this.action);
    }

    public RidingStep() {
    }

    public RidingStep(Parcel in) {
        Object[] args = {in};
        // When the call is dispatched, the Parcel is left unread and the fields stay at 0 or null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12266172)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12266172);
            return;
        }
        this.instruction = in.readString();
        this.orientation = in.readString();
        this.road = in.readString();
        this.distance = in.readDouble();
        this.duration = in.readDouble();
        this.polyline = in.readString();
        this.action = in.readString();
    }

    /**
     * RidingRoute uses this creator with createTypedArrayList to rebuild its step list.
     */
    public static final Parcelable.Creator<RidingStep> CREATOR = new Parcelable.Creator<RidingStep>() {
        @Override
        public RidingStep createFromParcel(Parcel source) {
            return new RidingStep(source);
        }

        @Override
        public RidingStep[] newArray(int size) {
            return new RidingStep[size];
        }
    };

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        // As in setDuration, the numeric setter consults PatchProxy and skips the assignment when
        // the call is dispatched.
        Object[] args = {distance};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5935978)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5935978);
            return;
        }
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        Object[] args = {duration};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13196499)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13196499);
            return;
        }
        this.duration = duration;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public String getAction() {
        return action;
    }

    /**
     * Unlike the other setters this one returns this, so calls can be chained, as in new
     * RidingStep().setAction(a).
     */
    public RidingStep setAction(String action) {
        this.action = action;
        return this;
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6132487)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6132487);
        }
        // The output lists every parceled field in declaration order; the cached latLngs is left
        // out.
        return "RidingStep{" +
                "instruction='" + instruction + '\'' +
                ", orientation='" + orientation + '\'' +
                ", road='" + road + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                ", polyline='" + polyline + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
