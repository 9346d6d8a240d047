// Stand-in for the uCrop library's aspect ratio model (not served): a titled x:y ratio, parcelled
// in the crop settings.
package com.yalantis.ucrop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only a Parcel builds this stub; uCrop's class also has a public (title, x, y) constructor.
 */
public class AspectRatio implements Parcelable {
    public final String title;
    public final float x;
    public final float y;

    protected AspectRatio(Parcel in) {
        title = in.readString();
        x = in.readFloat();
        y = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel in) {
            return new AspectRatio(in);
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
}
