/*
 * Describes one segment of a transit plan: an integer mode, an optional WalkingRoute from the key
 * walking_route and an optional TransitRouteSegment from the key transit_route. An expand flag
 * sits beside them but is not parcelled. Both constructors set it to false, so any expanded state
 * is lost when the object passes through a Parcel. The Parcel order is mode, walkingRoute, then
 * transitRoute, and writeToParcel and the Parcel constructor must keep that order the same.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class TransitSegment implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<TransitSegment> CREATOR = new Creator<TransitSegment>() {
        @Override
        public TransitSegment createFromParcel(Parcel in) {
            return new TransitSegment(in);
        }

        @Override
        public TransitSegment[] newArray(int size) {
            return new TransitSegment[size];
        }
    };

    /**
     * This field is not written to a Parcel and has no accessors, so callers read and set it
     * directly.
     */
    public boolean expand;
    public int mode;

    @SerializedName("walking_route")
    public WalkingRoute walkingRoute;

    @SerializedName("transit_route")
    public TransitRouteSegment transitRoute;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 13266691)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 13266691);
            return;
        }
        dest.writeInt(this.mode);
        // writeParcelable stores the class name before the object, so a null route is written as a
        // null marker and read back as null.
        dest.writeParcelable(this.walkingRoute, flags);
        dest.writeParcelable(this.transitRoute, flags);
    }

    public TransitSegment(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 16235303)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 16235303);
            return;
        }
        this.expand = false;
        this.mode = in.readInt();
        // Each nested route is rebuilt with its own class's loader, which readParcelable needs in
        // order to find the CREATOR of the written class.
        this.walkingRoute = in.readParcelable(WalkingRoute.class.getClassLoader());
        this.transitRoute = in.readParcelable(TransitRouteSegment.class.getClassLoader());
    }

    /**
     * Runs through the PatchProxy guard like the other methods; only the path without a redirect
     * sets expand, which already defaults to false.
     */
    public TransitSegment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4267617)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4267617);
        } else {
            this.expand = false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMode() {
        return mode;
    }

    public TransitRouteSegment getTransitRoute() {
        return transitRoute;
    }

    public WalkingRoute getWalkingRoute() {
        return walkingRoute;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTransitRoute(TransitRouteSegment transitRoute) {
        this.transitRoute = transitRoute;
    }

    public void setWalkingRoute(WalkingRoute walkingRoute) {
        this.walkingRoute = walkingRoute;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14408305)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14408305);
        }
        return "TransitSegment{" +
                "mode=" + mode +
                ", walkingRoute=" + walkingRoute +
                ", transitRoute=" + transitRoute +
                '}';
    }
}
