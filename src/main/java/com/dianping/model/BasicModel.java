package com.dianping.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.archive.ArchiveException;
import com.dianping.archive.Decodable;
import com.dianping.archive.Unarchiver;
import com.google.gson.annotations.SerializedName;

/**
 * Base of the API models: whether the model is present, decoded from the archive or a parcel by
 * each model itself.
 */
public class BasicModel implements Parcelable, Decodable {
    @SerializedName("isPresent")
    public boolean isPresent;

    @Override
    public void decode(Unarchiver unarchiver) throws ArchiveException {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
