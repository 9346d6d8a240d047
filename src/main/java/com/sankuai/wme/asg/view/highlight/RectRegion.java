/*
 * Base highlight region: a rectangle held in bounds that can be sent through a Parcel, drawn as a
 * plain rectangular hole when no subclass shape applies.
 */
package com.sankuai.wme.asg.view.highlight;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class RectRegion implements Parcelable{

    public RectF bounds;

    public RectRegion(RectF bounds) {
        this.bounds = bounds;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Reads bounds with RectF's class loader, matching the single value that writeToParcel writes.
     */
    public RectRegion(Parcel in) {
        bounds = in.readParcelable(RectF.class.getClassLoader());
    }

    public static final Creator<RectRegion> CREATOR = new Creator<RectRegion>() {
        @Override
        public RectRegion createFromParcel(Parcel in) {
            return new RectRegion(in);
        }

        @Override
        public RectRegion[] newArray(int size) {
            return new RectRegion[size];
        }
    };
}
