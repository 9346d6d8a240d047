/*
 * Holds one driving route. It is filled either by Gson from JSON, where the end_point and
 * start_point keys are mapped by annotation, or rebuilt from an Android Parcel, and it nests
 * DrivingStep and DrivingTmc lists that are parcelled through their own CREATOR objects. A Parcel
 * carries no field names, so writeToParcel and the Parcel constructor must walk the same field
 * order. The point list is never parcelled: getLatlngs decodes it from polyline on first use and
 * keeps it. Several methods first offer the call to a Robust patch through PatchProxy and run
 * their own body only when no patch claims it.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

@Keep()
public class DrivingRoute implements Parcelable {
    /**
     * The Parcel machinery uses this to rebuild instances and arrays. It is assigned in the static
     * block near the end of the class, so it is set as soon as the class loads.
     */
    public static final Parcelable.Creator<DrivingRoute> CREATOR;
    // Robust hot-patch hook; when set, patched methods are dispatched through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public int cost;
    public double distance;
    public double duration;
    @SerializedName(value = "end_point")
    public String endPoint;
    /**
     * Cache of the decoded polyline points, filled lazily by getLatlngs. It is not written to the
     * parcel, so an unparcelled copy starts with null here and decodes again on its first call.
     */
    public List<LatLng> latLngs;
    public String polyline;
    @SerializedName(value = "start_point")
    public String startPoint;
    public String strategy;
    public List<DrivingStep> steps;
    public List<DrivingTmc> tmcs;
    public int traffic_lights;

    static class ParcelCreator implements Parcelable.Creator<DrivingRoute> {
        public DrivingRoute createFromParcel(Parcel parcel) {
            return new DrivingRoute(parcel);
        }

        public DrivingRoute[] newArray(int size) {
            return new DrivingRoute[size];
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public int getCost() {
        return this.cost;
    }

    public double getDistance() {
        return this.distance;
    }

    public double getDuration() {
        return this.duration;
    }

    public String getEndPoint() {
        return this.endPoint;
    }

    public String getPolyline() {
        return this.polyline;
    }

    public String getStartPoint() {
        return this.startPoint;
    }

    public List<DrivingStep> getSteps() {
        return this.steps;
    }

    public String getStrategy() {
        return this.strategy;
    }

    public List<DrivingTmc> getTmcs() {
        return this.tmcs;
    }

    public int getTraffic_lights() {
        return this.traffic_lights;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setDistance(double distance) {
        // The double is boxed so PatchProxy can receive it as an Object. If a patch claims this
        // method, the assignment below is skipped and the patch decides what happens to distance.
        Object[] args = {new Double(distance)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10025860)) {
            PatchProxy.accessDispatch(args, this, redirect, 10025860);
            return;
        }
        this.distance = distance;
    }

    public void setDuration(double duration) {
        Object[] args = {new Double(duration)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16408348)) {
            PatchProxy.accessDispatch(args, this, redirect, 16408348);
            return;
        }
        this.duration = duration;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public void setSteps(List<DrivingStep> steps) {
        this.steps = steps;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public void setTmcs(List<DrivingTmc> tmcs) {
        this.tmcs = tmcs;
    }

    public void setTraffic_lights(int trafficLights) {
        this.traffic_lights = trafficLights;
    }

    /**
     * Leaves out latLngs, so logging a route never triggers polyline decoding.
     */
    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15545254)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 15545254);
        }
        return "DrivingRoute{steps=" + this.steps + ",tmcs=" + this.tmcs + ", cost=" + this.cost + ", strategy='" + this.strategy + '\'' + ", polyline='" + this.polyline + '\'' + ", duration=" + this.duration + ", distance=" + this.distance + ", startPoint='" + this.startPoint + '\'' + ", endPoint='" + this.endPoint + '\'' + "traffic_lights=" + this.traffic_lights + '}';
    }

    /**
     * Returns the cached point list, decoding polyline through MapUtils.strToLatLngs on the first
     * call that finds the cache empty.
     */
    public List<LatLng> getLatlngs() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13064356)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 13064356);
        }
        // A null or empty polyline skips decoding and returns null, and the next call checks
        // again. Once a list is cached, a later setPolyline does not replace it.
        if (this.latLngs == null && !TextUtils.isEmpty(this.polyline)) {
            this.latLngs = MapUtils.strToLatLngs(this.polyline);
        }
        return this.latLngs;
    }

    /**
     * Fields are written in the order endPoint, startPoint, distance, duration, polyline,
     * strategy, cost, steps, tmcs, traffic_lights. The Parcel constructor reads them back in
     * exactly this order, so a new field must be added at the same position in both.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Object[] args = {parcel, new Integer(flags)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5959800)) {
            PatchProxy.accessDispatch(args, this, redirect, 5959800);
            return;
        }
        parcel.writeString(this.endPoint);
        parcel.writeString(this.startPoint);
        parcel.writeDouble(this.distance);
        parcel.writeDouble(this.duration);
        parcel.writeString(this.polyline);
        parcel.writeString(this.strategy);
        parcel.writeInt(this.cost);
        // writeTypedList writes the list size and then each element through its own writeToParcel.
        // A null list is written as a -1 size, which createTypedArrayList turns back into null.
        parcel.writeTypedList(this.steps);
        parcel.writeTypedList(this.tmcs);
        parcel.writeInt(this.traffic_lights);
    }

    public DrivingRoute(Parcel parcel) {
        Object[] args = {parcel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch handles construction, the reads below are skipped and every field keeps its
        // Java default.
        if (PatchProxy.isSupport(args, this, redirect, 6568630)) {
            PatchProxy.accessDispatch(args, this, redirect, 6568630);
            return;
        }
        this.endPoint = parcel.readString();
        this.startPoint = parcel.readString();
        this.distance = parcel.readDouble();
        this.duration = parcel.readDouble();
        this.polyline = parcel.readString();
        this.strategy = parcel.readString();
        this.cost = parcel.readInt();
        // Needs DrivingStep.CREATOR and DrivingTmc.CREATOR to be set, which their static blocks do
        // when those classes load.
        this.steps = parcel.createTypedArrayList(DrivingStep.CREATOR);
        this.tmcs = parcel.createTypedArrayList(DrivingTmc.CREATOR);
        this.traffic_lights = parcel.readInt();
    }

    static {
        CREATOR = new ParcelCreator();
    }

    /**
     * No-arg constructor for building a route through Gson or the setters.
     */
    public DrivingRoute() {
    }
}
