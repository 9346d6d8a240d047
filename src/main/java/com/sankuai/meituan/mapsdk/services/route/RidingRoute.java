/*
 * Describes one riding route: start and end coordinates as strings, total distance, estimated
 * duration, a coordinate string and the list of RidingStep legs. Gson fills it from response JSON,
 * taking the two coordinate fields from snake_case keys. It is passed through Parcel field by
 * field, and the step list is nested through RidingStep's own Parcelable code. The LatLng list is
 * built lazily from polyline rather than carried in the Parcel.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * 骑行线路
 */
public class RidingRoute implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson reads this field from the JSON key end_point. The Java name differs, so changing the
     * annotation value changes which key is matched; the same holds for start_point below.
     */
    @SerializedName("end_point")
    public String endPoint;//该路段对应的终点坐标
    @SerializedName("start_point")
    public String startPoint;//该路段对应的起始坐标
    public double distance;//该段路线的总长度
    public double duration;//该段路线的估算时间
    public String polyline;//坐标串拼接的字符串
    public List<RidingStep> steps;
    /**
     * getLatlngs builds this lazily from polyline. It is not parceled, so it is null after
     * unparceling until first requested.
     */
    public List<LatLng> latlngs;

    public List<LatLng> getLatlngs() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12619788)) {
            return (List<LatLng>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12619788);
        }
        // The list is parsed once and reused; a changed polyline is not read again while the list
        // is non-null.
        if (latlngs == null) {
            latlngs = MapUtils.strToLatLngs(polyline);
        }
        return latlngs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = {dest, flags};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8383705)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8383705);
            return;
        }
        // The write order endPoint, startPoint, distance, duration, polyline, steps must match the
        // reads in the Parcel constructor one for one.
        dest.writeString(this.endPoint);
        dest.writeString(this.startPoint);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.duration);
        dest.writeString(this.polyline);
        // Each step is written through RidingStep.writeToParcel. A null list is written as a
        // marker and reads back as null rather than as an empty list.
        dest.writeTypedList(this.steps);
    }

    public RidingRoute() {
    }

    public RidingRoute(Parcel in) {
        Object[] args = {in};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9477695)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9477695);
            return;
        }
        this.endPoint = in.readString();
        this.startPoint = in.readString();
        this.distance = in.readDouble();
        this.duration = in.readDouble();
        this.polyline = in.readString();
        // The list is rebuilt with RidingStep.CREATOR, so RidingStep's own read and write orders
        // must also agree for this to decode.
        this.steps = in.createTypedArrayList(RidingStep.CREATOR);
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array whose slots
     * are all null.
     */
    public static final Parcelable.Creator<RidingRoute> CREATOR = new Parcelable.Creator<RidingRoute>() {
        @Override
        public RidingRoute createFromParcel(Parcel source) {
            return new RidingRoute(source);
        }

        @Override
        public RidingRoute[] newArray(int size) {
            return new RidingRoute[size];
        }
    };

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        // Unlike the plain String setters, the numeric setters consult PatchProxy first and skip
        // the assignment when the call is dispatched.
        Object[] args = {distance};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1276712)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1276712);
            return;
        }
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        Object[] args = {duration};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4268723)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4268723);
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

    public List<RidingStep> getSteps() {
        return steps;
    }

    public void setSteps(List<RidingStep> steps) {
        this.steps = steps;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12859265)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12859265);
        }
        // steps is printed through each RidingStep.toString, so the output also contains every
        // step's polyline.
        return "RidingRoute{" +
                "distance=" + distance +
                ", duration=" + duration +
                ", polyline='" + polyline + '\'' +
                ", steps=" + steps +
                ", startPoint='" + startPoint + '\'' +
                ", endPoint='" + endPoint + '\'' +
                '}';
    }
}
