/*
 * Holds one step of a driving route: instruction text, road, action, distance, duration and its
 * own polyline. It is produced by Gson from JSON or rebuilt from a Parcel, and instances appear in
 * DrivingRoute.steps. writeToParcel and the Parcel constructor share one fixed field order, and
 * DrivingRoute relies on that order when it reads its nested list with createTypedArrayList. The
 * point list is derived lazily from polyline by getLatLngs and never parcelled. The distance and
 * duration setters, toString, getLatLngs and both parcel methods first offer the call to a Robust
 * patch through PatchProxy.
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
public class DrivingStep implements Parcelable {
    /**
     * DrivingRoute's Parcel constructor passes this to createTypedArrayList, so it must be set
     * before any route is unparcelled. The static block near the end of the class sets it at class
     * load.
     */
    public static final Parcelable.Creator<DrivingStep> CREATOR;
    // Robust hot-patch hook; when set, patched methods are dispatched through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String action;
    /**
     * Gson fills this field from the JSON key assistant_action.
     */
    @SerializedName(value = "assistant_action")
    public String assistantAction;
    public int cost;
    public double distance;
    public double duration;
    public String instruction;
    /**
     * Cache of the decoded polyline points. It is excluded from the parcel, so it is null again
     * after unparcelling.
     */
    public List<LatLng> latLngs;
    public String orientation;
    public String polyline;
    public String road;
    public int traffic;

    static class ParcelCreator implements Parcelable.Creator<DrivingStep> {
        public DrivingStep createFromParcel(Parcel parcel) {
            return new DrivingStep(parcel);
        }

        public DrivingStep[] newArray(int size) {
            return new DrivingStep[size];
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getAction() {
        return this.action;
    }

    public String getAssistantAction() {
        return this.assistantAction;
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

    public String getInstruction() {
        return this.instruction;
    }

    public String getOrientation() {
        return this.orientation;
    }

    public String getPolyline() {
        return this.polyline;
    }

    public String getRoad() {
        return this.road;
    }

    public int getTraffic() {
        return this.traffic;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAssistantAction(String assistantAction) {
        this.assistantAction = assistantAction;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setDistance(double distance) {
        // The double is boxed for PatchProxy. If a patch claims the call, the patch replaces the
        // plain assignment below.
        Object[] args = {new Double(distance)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7977585)) {
            PatchProxy.accessDispatch(args, this, redirect, 7977585);
            return;
        }
        this.distance = distance;
    }

    public void setDuration(double duration) {
        // Same hook as setDistance. A claimed call returns before duration is assigned.
        Object[] args = {new Double(duration)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10046788)) {
            PatchProxy.accessDispatch(args, this, redirect, 10046788);
            return;
        }
        this.duration = duration;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public void setTraffic(int traffic) {
        this.traffic = traffic;
    }

    /**
     * Leaves out latLngs, so printing a step does not decode its polyline.
     */
    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4909997)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 4909997);
        }
        return "DrivingStep{instruction='" + this.instruction + '\'' + ", orientation='" + this.orientation + '\'' + ", road='" + this.road + '\'' + ", distance=" + this.distance + ", duration=" + this.duration + ", polyline='" + this.polyline + '\'' + ", cost=" + this.cost + ", traffic=" + this.traffic + ", action='" + this.action + '\'' + ", assistantAction='" + this.assistantAction + '\'' + '}';
    }

    /**
     * Unlike DrivingRoute.getLatlngs, there is no empty check here: polyline goes to
     * MapUtils.strToLatLngs as it is, even when null or empty. If the decoder returns null, the
     * cache stays empty and the next call decodes again.
     */
    public List<LatLng> getLatLngs() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2334425)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 2334425);
        }
        if (this.latLngs == null) {
            this.latLngs = MapUtils.strToLatLngs(this.polyline);
        }
        return this.latLngs;
    }

    /**
     * The write order is instruction, orientation, road, distance, duration, polyline, cost,
     * traffic, action, assistantAction. The ints and doubles sit between the strings, so swapping
     * any pair here or in the constructor shifts every later read.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Object[] args = {parcel, new Integer(flags)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1919734)) {
            PatchProxy.accessDispatch(args, this, redirect, 1919734);
            return;
        }
        parcel.writeString(this.instruction);
        parcel.writeString(this.orientation);
        parcel.writeString(this.road);
        parcel.writeDouble(this.distance);
        parcel.writeDouble(this.duration);
        parcel.writeString(this.polyline);
        parcel.writeInt(this.cost);
        parcel.writeInt(this.traffic);
        parcel.writeString(this.action);
        parcel.writeString(this.assistantAction);
    }

    /**
     * Mirrors writeToParcel field by field. ParcelCreator calls it for each element when
     * DrivingRoute reads its steps list.
     */
    public DrivingStep(Parcel parcel) {
        Object[] args = {parcel};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a patch takes construction, nothing is read from the parcel here and all fields keep
        // their defaults.
        if (PatchProxy.isSupport(args, this, redirect, 5104289)) {
            PatchProxy.accessDispatch(args, this, redirect, 5104289);
            return;
        }
        this.instruction = parcel.readString();
        this.orientation = parcel.readString();
        this.road = parcel.readString();
        this.distance = parcel.readDouble();
        this.duration = parcel.readDouble();
        this.polyline = parcel.readString();
        this.cost = parcel.readInt();
        this.traffic = parcel.readInt();
        this.action = parcel.readString();
        this.assistantAction = parcel.readString();
    }

    static {
        CREATOR = new ParcelCreator();
    }

    /**
     * No-arg constructor for Gson or setter-based construction.
     */
    public DrivingStep() {
    }
}
