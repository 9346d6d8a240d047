/*
 * Carries the inputs of a route request between Android components: an overseas flag, a map
 * source, origin and destination points, an A/B strategy number, a taxi-tag value, a travel mode
 * and the distance between the points. writeToParcel flattens it into a Parcel, and CREATOR
 * rebuilds it through the private Parcel constructor, which reads the fields back in exactly the
 * order they were written. The guarded methods first ask the hot-patch hook whether a replacement
 * is registered; if one is, they delegate to it and skip their own body.
 */
package com.meituan.sankuai.map.unity.lib.models.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;

public final class MainRouteParam implements Parcelable {

    /**
     * Static hot-patch hook used by the PatchProxy guards in this class; a guarded method runs its
     * own body only when no patch claims the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isOverseasChannel; //是否是海外频道
    public String mapSource; //地图来源
    public POIDetail origin;
    public POIDetail destination;
    public int abStrategy; //ab推荐策略
    public int showTaxiTag; //“打车前导页”标签
    public String mode; //交通方式
    public double distance; //两点距离

    public boolean isOverseasChannel() {
        return this.isOverseasChannel;
    }

    public MainRouteParam() {

    }

    public void setOverseasChannel(boolean overseasChannel) {
        this.isOverseasChannel = overseasChannel;
    }

    public String getMapSource() {
        return mapSource;
    }

    public void setMapSource(String source) {
        this.mapSource = source;
    }

    /**
     * Reads fields with the same types and in the same order as writeToParcel, so changing one
     * side alone shifts every later read. When a patch claims the call, every field keeps its Java
     * default.
     */
    private MainRouteParam(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, 11491569)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, 11491569);
            return;
        }
        // The boolean travels as a single byte, written as 1 or 0; any nonzero byte reads back as
        // true.
        this.isOverseasChannel = parcel.readByte() != 0;
        this.mapSource = parcel.readString();
        // POIDetail's own class loader is passed so the nested parcelable class can be resolved; a
        // null written by writeParcelable reads back as null.
        this.origin = parcel.readParcelable(POIDetail.class.getClassLoader());
        this.destination = parcel.readParcelable(POIDetail.class.getClassLoader());
        this.abStrategy = parcel.readInt();
        this.showTaxiTag = parcel.readInt();
        this.mode = parcel.readString();
        this.distance = parcel.readDouble();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 8556511)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 8556511);
            return;
        }
        // The write order here is the read order of the Parcel constructor: byte, string, two
        // parcelables, two ints, string, double.
        dest.writeByte(this.isOverseasChannel ? (byte) 1 : (byte) 0);
        dest.writeString(this.mapSource);
        dest.writeParcelable(this.origin, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeInt(this.abStrategy);
        dest.writeInt(this.showTaxiTag);
        dest.writeString(this.mode);
        dest.writeDouble(this.distance);
    }

    public static final Parcelable.Creator<MainRouteParam> CREATOR = new Parcelable.Creator<MainRouteParam>() {
        @Override
        public MainRouteParam createFromParcel(Parcel source) {
            // Android calls this to rebuild an instance, for example from Intent extras or saved
            // state.
            return new MainRouteParam(source);
        }

        @Override
        public MainRouteParam[] newArray(int size) {
            return new MainRouteParam[size];
        }
    };

    public int getAbStrategy() {
        return abStrategy;
    }
    public int getShowTaxiTag() {
        return showTaxiTag;
    }

    public POIDetail getOrigin() {
        return origin;
    }

    public POIDetail getDestination() {
        return destination;
    }

    public void setOrigin(POIDetail origin) {
        this.origin = origin;
    }

    public void setDestination(POIDetail destination) {
        this.destination = destination;
    }

    public void setAbStrategy(int abStrategy) {
        this.abStrategy = abStrategy;
    }

    public void setShowTaxiTag(int showTaxiTag) {
        this.showTaxiTag = showTaxiTag;
    }

    public String getMode() {
        return mode;
    }

    public double getDistance() {
        return distance;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Unlike the other setters, this one is guarded by the patch hook, and a registered patch
     * replaces the assignment entirely.
     */
    public void setDistance(double distance) {
        if (PatchProxy.isSupport(new Object[]{distance},
                this, changeQuickRedirect, 11728147)) {
            PatchProxy.accessDispatch(new Object[]{distance},
                    this, changeQuickRedirect, 11728147);
            return;
        }
        this.distance = distance;
    }
}
