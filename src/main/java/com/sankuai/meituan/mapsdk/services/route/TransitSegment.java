/*
 * One step of a transit plan. It holds a mode number and nested walking and transit parts, which
 * Gson fills from walking_route and transit_route. Both parts are declared, and the code here does
 * not require either one to be present. The parcel form is mode, then walkingRoute, then
 * transitRoute. writeParcelable and readParcelable store and resolve each child's class name, so a
 * null part comes back as null.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 换乘方案中的一段，步行或公交。
 */
public class TransitSegment implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    public int mode;
    @SerializedName("walking_route")
    public WalkingRoute walkingRoute;

    @SerializedName("transit_route")
    public TransitRouteSegment transitRoute;


    public int getMode() {
        return this.mode;
    }

    public TransitRouteSegment getTransitRoute() {
        return this.transitRoute;
    }

    public WalkingRoute getWalkingRoute() {
        return this.walkingRoute;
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

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9809179)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9809179);
        } else {
            return "TransitSegment{mode="
                    + this.mode
                    + ", walkingRoute="
                    + this.walkingRoute
                    + ", transitRoute="
                    + this.transitRoute
                    + '}';
        }
    }

    public static final Creator<TransitSegment> CREATOR = new Creator<TransitSegment>() {
        @Override
        public TransitSegment createFromParcel(Parcel source) {return new TransitSegment(source);}


        @Override
        public TransitSegment[] newArray(int size) {
            return new TransitSegment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 5917869)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 5917869);
            return;
        }
        // Must keep this order: int, walking part, transit part, matching the reads in the Parcel
        // constructor.
        dest.writeInt(this.mode);
        // Each child is written with the same flags this method received.
        dest.writeParcelable(this.walkingRoute, flags);
        dest.writeParcelable(this.transitRoute, flags);
    }

    public TransitSegment(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 8590779)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 8590779);
            return;
        }
        this.mode = in.readInt();
        // Each read gets the class loader of the type it expects, so the class name recorded by
        // writeParcelable can be resolved.
        this.walkingRoute = in.readParcelable(WalkingRoute.class.getClassLoader());
        this.transitRoute = in.readParcelable(TransitRouteSegment.class.getClassLoader());
    }

    public TransitSegment() {
    }
}
