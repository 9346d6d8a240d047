/*
 * A highlight hole drawn as a circle of the given radius around the centre of its bounds, and it
 * can be carried across a Parcel.
 */
package com.sankuai.wme.asg.view.highlight;

import android.graphics.RectF;
import android.os.Parcel;

public class CircleRegion extends RectRegion {

    public float radius;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(radius);
        // The write order here is parent data, then radius, then bounds, and the Parcel
        // constructor reads in that same order; changing only one side misaligns the read.
        dest.writeParcelable(bounds, flags);
    }

    public CircleRegion(Parcel in) {
        super(in);
        radius = in.readFloat();
        bounds = in.readParcelable(RectF.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CircleRegion> CREATOR = new Creator<CircleRegion>() {
        @Override
        public CircleRegion createFromParcel(Parcel in) {
            return new CircleRegion(in);
        }

        @Override
        public CircleRegion[] newArray(int size) {
            return new CircleRegion[size];
        }
    };
}
