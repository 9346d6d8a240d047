package com.dianping.pioneer.widgets.editor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The kind of an item of a rich edit: text or image. Parceled by name.
 */
public enum EditItemType implements Parcelable {
    Text, Image;

    public static final Creator<EditItemType> CREATOR = new Creator<EditItemType>() {
        @Override
        public EditItemType createFromParcel(Parcel in) {
            return EditItemType.valueOf(in.readString());
        }

        @Override
        public EditItemType[] newArray(int size) {
            return new EditItemType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
