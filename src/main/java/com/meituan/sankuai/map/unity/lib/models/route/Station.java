/*
 * Describes one transit station with a name, a type code, a location string and an optional
 * entrance name and location. Gson fills it from JSON, and it moves between components as a
 * Parcelable. Only five fields travel through the parcel. isUp is kept locally and comes back as
 * true after a round trip.
 */
package com.meituan.sankuai.map.unity.lib.models.route;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Station implements Parcelable {


    public static final Parcelable.Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel source) {
            return new Station(source);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    public String name;
    public int type;
    public String location;
    @SerializedName("entrance_name")
    public String entranceName = "";


    @SerializedName("entrance_location")
    public String entranceLocation;
    // not written to the parcel
    public boolean isUp = true;


    public Station() {
    }

    /**
     * Field initializers run before this body, so isUp is true on every Station rebuilt from a
     * Parcel, whatever it was when written.
     */
    public Station(final Parcel in) {
        this.name = in.readString();
        this.type = in.readInt();
        this.location = in.readString();
        this.entranceName = in.readString();
        this.entranceLocation = in.readString();
    }

    public String getEntranceLocation() {
        return entranceLocation;
    }

    public String getEntranceName() {
        // Turns a null entrance name into an empty string, so callers can use the result without a
        // null check.
        return entranceName == null ? "" : entranceName;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setEntranceLocation(final String entranceLocation) {
        this.entranceLocation = entranceLocation;
    }

    public void setEntranceName(final String entranceName) {
        this.entranceName = entranceName;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setUp(final boolean isUp) {
        this.isUp = isUp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i) {
        // The order must match the Parcel constructor: name, type, location, entranceName,
        // entranceLocation.
        parcel.writeString(this.name);
        parcel.writeInt(this.type);
        parcel.writeString(this.location);
        parcel.writeString(this.entranceName);
        parcel.writeString(this.entranceLocation);
    }

    @Override
    public String toString() {
        return "Station{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", location='" + location + '\'' +
                ", entranceName='" + entranceName + '\'' +
                ", entranceLocation='" + entranceLocation + '\'' +
                '}';
    }
}
