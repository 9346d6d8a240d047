/*
 * A highlight hole drawn as the oval inscribed in its bounds, and it can be carried across a
 * Parcel.
 */
package com.sankuai.wme.asg.view.highlight;

import android.graphics.RectF;
import android.os.Parcel;

public class OvalRegion extends RectRegion {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        // The bounds are written after the parent's own data, and the Parcel constructor reads
        // them back in the same order.
        dest.writeParcelable(bounds, flags);
    }

    public OvalRegion(Parcel in){
        super(in);
        bounds=in.readParcelable(RectF.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OvalRegion> CREATOR = new Creator<OvalRegion>() {
        @Override
        public OvalRegion createFromParcel(Parcel in) {
            return new OvalRegion(in);
        }

        @Override
        public OvalRegion[] newArray(int size) {
            return new OvalRegion[size];
        }
    };
}
