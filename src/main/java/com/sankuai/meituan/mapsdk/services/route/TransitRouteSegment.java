/*
 * Wraps the list of TransitLine entries for one transit leg, read by Gson from the JSON key
 * transit_lines. Parceling writes only that list and reads it back through TransitLine.CREATOR, so
 * the nested layout is set by TransitLine's own field order. Because TransitLine does not parcel
 * its decoded points, each line in a rebuilt segment decodes its polyline again when asked.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 公交换乘路段。
 */
public class TransitRouteSegment implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 公交换乘路线列表
     */
    @SerializedName("transit_lines")
    public List<TransitLine> transitLines;

    public List<TransitLine> getTransitLines() {
        return this.transitLines;
    }

    public void setTransitLines(List<TransitLine> transitLines) {
        this.transitLines = transitLines;
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8807205)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8807205);
        } else {
            return "TransitRouteSegment{transitLines=" + this.transitLines + '}';
        }
    }

    public static final Creator<TransitRouteSegment> CREATOR = new Creator<TransitRouteSegment>() {
        @Override
        public TransitRouteSegment createFromParcel(Parcel source) {
            return new TransitRouteSegment(source);
        }


        @Override
        public TransitRouteSegment[] newArray(int size) {
            return new TransitRouteSegment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 14418958)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 14418958);
            return;
        }
        // A null list is written as a -1 length and read back as null. A non-empty list writes
        // each TransitLine in turn.
        dest.writeTypedList(this.transitLines);
    }

    public TransitRouteSegment(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 10603998)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 10603998);
            return;
        }
        // This is the only value read, so it has to mirror the single write in writeToParcel.
        this.transitLines = in.createTypedArrayList(TransitLine.CREATOR);
    }

    public TransitRouteSegment() {
    }
}
