/*
 * Holds one riding route: start and end points, distance, duration, an encoded polyline and a list
 * of RouteStep. It is filled by Gson, with end_point and start_point mapped by annotation, or
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor follow the same six-field order
 * and hand the steps to each RouteStep's own parcel code, reading them back through
 * RouteStep.CREATOR. getLatlngs decodes polyline into a cached point list on first use, and that
 * list is not parcelled. The distance and duration setters, toString, getLatlngs and both parcel
 * methods first let a Robust patch take the call through PatchProxy.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

@Keep()
public class RidingRoute implements Parcelable {
    /**
     * Creator used by Parcel to rebuild instances. The static block at the end of the class
     * assigns it.
     */
    public static final Parcelable.Creator<RidingRoute> CREATOR;
    // Robust hot-patch hook; when set, patched methods are dispatched through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public double distance;
    public double duration;
    @SerializedName(value = "end_point")
    public String endPoint;
    /**
     * Cache for the decoded polyline. It is not parcelled, so it is null after unparcelling until
     * getLatlngs runs.
     */
    public List<LatLng> latlngs;
    public String polyline;
    @SerializedName(value = "start_point")
    public String startPoint;
    /**
     * Steps here are RouteStep, not DrivingStep. Reading them back depends on RouteStep.CREATOR.
     */
    public List<RouteStep> steps;

    static class ParcelCreator implements Parcelable.Creator<RidingRoute> {
        public RidingRoute createFromParcel(Parcel parcel) {
            return new RidingRoute(parcel);
        }

        public RidingRoute[] newArray(int size) {
            return new RidingRoute[size];
        }
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    public int describeContents() {
        return 0;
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

    public List<RouteStep> getSteps() {
        return this.steps;
    }

    public void setDistance(double distance) {
        // The double is boxed for PatchProxy. A claimed call returns before distance is assigned.
        Object[] args = {new Double(distance)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7983400)) {
            PatchProxy.accessDispatch(args, this, redirect, 7983400);
            return;
        }
        this.distance = distance;
    }

    public void setDuration(double duration) {
        // Same hook as setDistance, applied to duration.
        Object[] args = {new Double(duration)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10269818)) {
            PatchProxy.accessDispatch(args, this, redirect, 10269818);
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

    public void setSteps(List<RouteStep> steps) {
        this.steps = steps;
    }

    /**
     * Leaves out latlngs, so printing the route never decodes its polyline.
     */
    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6049699)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 6049699);
        }
        return "RidingRoute{distance=" + this.distance + ", duration=" + this.duration + ", polyline='" + this.polyline + '\'' + ", steps=" + this.steps + ", startPoint='" + this.startPoint + '\'' + ", endPoint='" + this.endPoint + '\'' + '}';
    }

    /**
     * Passes polyline to MapUtils.strToLatLngs without the empty check that
     * DrivingRoute.getLatlngs makes, then caches the result. A later setPolyline does not refresh
     * an already cached list.
     */
    public List<LatLng> getLatlngs() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3081180)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 3081180);
        }
        // A null result from the decoder leaves the cache empty, so the next call decodes again.
        if (this.latlngs == null) {
            this.latlngs = MapUtils.strToLatLngs(this.polyline);
        }
        return this.latlngs;
    }

    /**
     * The write order is endPoint, startPoint, distance, duration, polyline, steps. This matches
     * DrivingRoute's first five fields but lacks strategy, cost, tmcs and traffic_lights, so the
     * two classes' parcels cannot be read as each other.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Object[] args = {parcel, new Integer(flags)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4437491)) {
            PatchProxy.accessDispatch(args, this, redirect, 4437491);
            return;
        }
        parcel.writeString(this.endPoint);
        parcel.writeString(this.startPoint);
        parcel.writeDouble(this.distance);
        parcel.writeDouble(this.duration);
        parcel.writeString(this.polyline);
        // A null steps list is written as a -1 size, which createTypedArrayList reads back as
        // null.
        parcel.writeTypedList(this.steps);
    }

    /**
     * Reads fields in writeToParcel's order. latlngs stays null.
     */
    public RidingRoute(Parcel parcel) {
        Object[] args = {parcel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch handles construction, no field is read and all keep their defaults.
        if (PatchProxy.isSupport(args, this, redirect, 4802347)) {
            PatchProxy.accessDispatch(args, this, redirect, 4802347);
            return;
        }
        this.endPoint = parcel.readString();
        this.startPoint = parcel.readString();
        this.distance = parcel.readDouble();
        this.duration = parcel.readDouble();
        this.polyline = parcel.readString();
        // Each element is rebuilt through RouteStep.CREATOR. RouteStep's own read order must match
        // what its writeToParcel wrote.
        this.steps = parcel.createTypedArrayList(RouteStep.CREATOR);
    }

    static {
        CREATOR = new ParcelCreator();
    }

    /**
     * No-arg constructor for Gson or setter-based construction.
     */
    public RidingRoute() {
    }
}
