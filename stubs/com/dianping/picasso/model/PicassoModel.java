// Stand-in for the Picasso engine's view model, which its script computes. The engine is not rebuilt,
// so a model holds no view and is null.
package com.dianping.picasso.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PicassoModel implements Parcelable {
    public boolean isNull() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PicassoModel> CREATOR = new Creator<PicassoModel>() {
        @Override
        public PicassoModel createFromParcel(Parcel in) {
            return new PicassoModel();
        }

        @Override
        public PicassoModel[] newArray(int size) {
            return new PicassoModel[size];
        }
    };
}
