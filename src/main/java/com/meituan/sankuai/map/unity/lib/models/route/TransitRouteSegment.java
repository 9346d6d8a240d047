/*
 * Wraps the list of TransitLine entries for one transit leg, read from the JSON key transit_lines.
 * It carries that list through a Parcel as a single typed list. The Parcel constructor and
 * writeToParcel handle only this list, and both use TransitLine's CREATOR type.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

@Keep
public class TransitRouteSegment implements Parcelable {

    /**
     * Hook used by the PatchProxy guards; when a redirect accepts a call, the original body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<TransitRouteSegment> CREATOR = new Creator<TransitRouteSegment>() {
        @Override
        public TransitRouteSegment createFromParcel(Parcel in) {
            return new TransitRouteSegment(in);
        }

        @Override
        public TransitRouteSegment[] newArray(int size) {
            return new TransitRouteSegment[size];
        }
    };

    @SerializedName("transit_lines")
    public List<TransitLine> transitLines;

    /**
     * Empty constructor for JSON mapping; transitLines stays null until it is set.
     */
    public TransitRouteSegment() {
    }

    public TransitRouteSegment(Parcel in) {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 5039409)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 5039409);
            return;
        }
        // A null list written by writeTypedList is read back as null, and each element is rebuilt
        // through TransitLine.CREATOR.
        this.transitLines = in.createTypedArrayList(TransitLine.CREATOR);
    }

    public List<TransitLine> getTransitLines() {
        return transitLines;
    }

    public void setTransitLines(List<TransitLine> transitLines) {
        this.transitLines = transitLines;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11956965)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11956965);
        }
        return "TransitRouteSegment{" +
                "transitLines=" + transitLines +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 3046046)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 3046046);
            return;
        }
        // This must stay the only value written, to match the single read in the Parcel
        // constructor.
        dest.writeTypedList(this.transitLines);
    }

}
