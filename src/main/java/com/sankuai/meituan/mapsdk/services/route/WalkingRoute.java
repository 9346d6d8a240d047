/*
 * Describes a walking leg: its steps, an encoded polyline, duration and distance as doubles, and
 * start and end points as strings, with the JSON keys start_point and end_point given by
 * annotations. getLatlngs decodes polyline into LatLng points when latlngs is null and caches the
 * result. The parcel form is endPoint, startPoint, distance, duration, polyline, steps, and the
 * constructor reads it in that same order. latlngs is never written, so a rebuilt copy decodes
 * again. getLatlngs, both double setters, toString and the parcel methods check PatchProxy first
 * and hand the call over when a patch is registered for their number.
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
 * 步行路线类
 */
public class WalkingRoute implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 路段的步行信息
     */
    public List<WalkingStep> steps;

    /**
     * 步行路段详细信息
     */
    public String polyline;

    /**
     * Decodes whenever latlngs is null, with no check on polyline first. The decoded list is then
     * returned on every later call until latlngs is cleared, even if polyline changes. If
     * strToLatLngs returns null, the next call decodes again.
     */
    public List<LatLng> getLatlngs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16067533)) {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16067533);
        } else {
            if (latlngs == null) {
                latlngs = MapUtils.strToLatLngs(polyline);
            }
            return latlngs;
        }
    }

    /**
     * Cache filled by getLatlngs. It is public, so code can also set it directly, and it is left
     * out of both the parcel form and toString.
     */
    public List<LatLng> latlngs;

    /**
     * 预计步行时间
     */
    public double duration;

    /**
     * 总路程
     */
    public double distance;

    @SerializedName("start_point")
    public String startPoint;

    @SerializedName("end_point")
    public String endPoint;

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

    public List<WalkingStep> getSteps() {
        return this.steps;
    }

    /**
     * The duration setter below follows the same pattern: when a patch handles this method number,
     * the field is left unchanged.
     */
    public void setDistance(double distance) {

        if (PatchProxy.isSupport(new Object[]{new Double(distance)}, this, changeQuickRedirect, 9037900)) {
            PatchProxy.accessDispatch(new Object[]{new Double(distance)}, this, changeQuickRedirect, 9037900);
        } else {
            this.distance = distance;
        }
    }

    public void setDuration(double duration) {
        if (PatchProxy.isSupport(new Object[]{new Double(duration)}, this, changeQuickRedirect, 7697774)) {
            PatchProxy.accessDispatch(new Object[]{new Double(duration)}, this, changeQuickRedirect, 7697774);
        } else {
            this.duration = duration;
        }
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

    public void setSteps(List<WalkingStep> steps) {
        this.steps = steps;
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13203515)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13203515);
        } else {
            return "WalkingRoute{steps="
                    + this.steps
                    + ", polyline='"
                    + this.polyline
                    + '\''
                    + ", duration="
                    + this.duration
                    + ", distance="
                    + this.distance
                    + ", startPoint='"
                    + this.startPoint
                    + '\''
                    + ", endPoint='"
                    + this.endPoint
                    + '\''
                    + '}';
        }
    }

    public static final Creator<WalkingRoute> CREATOR = new Creator<WalkingRoute>() {
        @Override
        public WalkingRoute createFromParcel(Parcel source) {return new WalkingRoute(source);}


        @Override
        public WalkingRoute[] newArray(int size) {return new WalkingRoute[size];}
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 7678731)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 7678731);
            return;
        }
        // The two strings come first here, unlike TransitRoute, whose first value is a double. The
        // Parcel constructor must read endPoint, startPoint, distance, duration, polyline and
        // steps in exactly this order.
        dest.writeString(this.endPoint);
        dest.writeString(this.startPoint);
        dest.writeDouble(this.distance);
        dest.writeDouble(this.duration);
        dest.writeString(this.polyline);
        // A null list of steps is written as a -1 length and comes back as null.
        dest.writeTypedList(this.steps);
    }

    public WalkingRoute(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 11960497)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 11960497);
            return;
        }
        this.endPoint = in.readString();
        this.startPoint = in.readString();
        this.distance = in.readDouble();
        this.duration = in.readDouble();
        this.polyline = in.readString();
        // WalkingStep.CREATOR rebuilds each step, and latlngs stays null until getLatlngs runs.
        this.steps = in.createTypedArrayList(WalkingStep.CREATOR);


    }

    /**
     * Used when building by hand or by Gson. The doubles start at 0.0, and the strings, lists and
     * cache start as null.
     */
    public WalkingRoute() {
    }

}
