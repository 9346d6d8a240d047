/*
 * Deprecated Parcelable holding a list of UUID entries from the JSON key "uuid", used to look up a
 * map type for a uuid string. Parceling writes only the list, and the Parcel constructor reads it
 * back with UUID.CREATOR, so both must change together.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
@Deprecated
public class MapType implements Parcelable {

    /**
     * Leaves uuids null; Gson or setUuids fills it.
     */
    public MapType() {

    }

    public MapType(Parcel in) {
        uuids = in.createTypedArrayList(UUID.CREATOR);
    }

    public List<UUID> getUuids() {
        return uuids;
    }

    public MapType setUuids(List<UUID> uuids) {
        this.uuids = uuids;
        return this;
    }

    /**
     * Integer.MIN_VALUE signals no match, whether from an empty uuid, a null list or no including
     * entry. The first matching entry wins, so list order decides overlaps.
     */
    public int getRealMapType(String uuid) {
        if (TextUtils.isEmpty(uuid) || uuids == null) {
            return Integer.MIN_VALUE;
        }
        for (UUID u : uuids) {
            if (u.isInclude(uuid)) {
                return u.getType();
            }
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length, which createTypedArrayList reads back as null.
        dest.writeTypedList(uuids);
    }

    public static final Parcelable.Creator<MapType> CREATOR = new Parcelable.Creator<MapType>() {

        @Override
        public MapType createFromParcel(Parcel source) {
            return new MapType(source);
        }

        @Override
        public MapType[] newArray(int size) {
            return new MapType[size];
        }
    };

    @Keep
    @SerializedName("uuid")
    public List<UUID> uuids;
}
