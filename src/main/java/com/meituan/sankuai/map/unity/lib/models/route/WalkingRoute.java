/*
 * Holds one walking route: start and end point strings, distance, duration, a list of RouteStep
 * and an encoded polyline string, all mapped from JSON and passed through Parcels. The coordinate
 * list latlngs is derived rather than stored. getLatlngs decodes polyline with
 * MapUtils.strToLatLngs on first use and keeps the result in the field. The Parcel order is
 * endPoint, startPoint, distance, duration, polyline, then steps. latlngs is left out, so a copy
 * read from a Parcel decodes its coordinates again when they are first asked for.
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

@Keep
public class WalkingRoute implements Parcelable {

    /**
     * Hook read by the PatchProxy guards in this class; when a redirect accepts a call, its result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<WalkingRoute> CREATOR = new Creator<WalkingRoute>() {
        @Override
        public WalkingRoute createFromParcel(Parcel in) {
            return new WalkingRoute(in);
        }

        @Override
        public WalkingRoute[] newArray(int size) {
            return new WalkingRoute[size];
        }
    };

    public String polyline;

    @SerializedName("end_point")
    public String endPoint;
    @SerializedName("start_point")
    public String startPoint;
    public double distance;
    public double duration;
    public List<RouteStep> steps;
    /**
     * Cache for getLatlngs, where null means not yet decoded. Gson fills it directly only if the
     * JSON carries a latlngs key.
     */
    public List<LatLng> latlngs;

    public WalkingRoute() {
    }

    public WalkingRoute(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 16280646)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 16280646);
            return;
        }
        // Reads in the same order writeToParcel writes. latlngs stays null, so getLatlngs rebuilds
        // it from polyline.
        endPoint = in.readString();
        startPoint = in.readString();
        distance = in.readDouble();
        duration = in.readDouble();
        polyline = in.readString();
        steps = in.createTypedArrayList(RouteStep.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 9255342)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 9255342);
            return;
        }
        dest.writeString(endPoint);
        dest.writeString(startPoint);
        dest.writeDouble(distance);
        dest.writeDouble(duration);
        dest.writeString(polyline);
        // steps goes last through writeTypedList, which stores the size, or -1 for null, before
        // the elements.
        dest.writeTypedList(steps);
    }

    /** Lazily decodes the polyline into coordinates and caches the result. */
    public List<LatLng> getLatlngs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1246758)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1246758);
        }
        // Only a null cache triggers decoding. If strToLatLngs returns null, decoding is tried
        // again on the next call, while any non-null result, even an empty list, is reused.
        if (latlngs == null) {
            latlngs = MapUtils.strToLatLngs(polyline);
        }
        return latlngs;
    }

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getPolyline() {
        return polyline;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public List<RouteStep> getSteps() {
        return steps;
    }

    public void setDistance(double distance) {
        // The argument is boxed as a Double because the redirect call takes an Object array.
        if (PatchProxy.isSupport(new Object[]{new Double(distance)}, this, changeQuickRedirect, 15570887)) {
            PatchProxy.accessDispatch(new Object[]{new Double(distance)}, this, changeQuickRedirect, 15570887);
            return;
        }
        this.distance = distance;
    }

    public void setDuration(double duration) {
        if (PatchProxy.isSupport(new Object[]{new Double(duration)}, this, changeQuickRedirect, 10458500)) {
            PatchProxy.accessDispatch(new Object[]{new Double(duration)}, this, changeQuickRedirect, 10458500);
            return;
        }
        this.duration = duration;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * This does not clear latlngs, so a polyline set after getLatlngs has run is not reflected in
     * the cached coordinates.
     */
    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public void setSteps(List<RouteStep> steps) {
        this.steps = steps;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2502217)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2502217);
        }
        return "WalkingRoute{" +
                "steps=" + steps +
                ", polyline='" + polyline + '\'' +
                ", duration=" + duration +
                ", distance=" + distance +
                ", startPoint='" + startPoint + '\'' +
                ", endPoint='" + endPoint + '\'' +
                '}';
    }

}
