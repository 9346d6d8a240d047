/*
 * Carries a place between screens as a Parcelable and compares places. isSameCity matches city
 * names by prefix, and isSamePoi matches by the user's location name or by location. The parcel
 * constructor reads the seven fields in the same order that writeToParcel writes them.
 */
package com.meituan.sankuai.map.unity.lib.models.poi;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

/**
 * A place as the map's search and route screens pass it: id, name (and alias), address, location
 * ("longitude,latitude"), city id and name.
 */
@Keep
public class POI implements Parcelable {
    public String id;
    public String name;
    public String aliasName;
    public String address;
    public String location;
    public int cityID;
    public String cityName;

    public POI() {
    }

    /**
     * Reads in writeToParcel's order: five strings, an int, then a string. Adding or moving a
     * field must change both methods alike, or values land in the wrong fields.
     */
    public POI(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.aliasName = in.readString();
        this.address = in.readString();
        this.location = in.readString();
        this.cityID = in.readInt();
        this.cityName = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.aliasName);
        dest.writeString(this.address);
        dest.writeString(this.location);
        dest.writeInt(this.cityID);
        dest.writeString(this.cityName);
    }

    /**
     * Parcel uses this to rebuild POIs, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<POI> CREATOR = new Parcelable.Creator<POI>() {
        @Override
        public POI createFromParcel(Parcel source) {
            return new POI(source);
        }

        @Override
        public POI[] newArray(int size) {
            return new POI[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** Whether the place lies in the named city (one name holds the other: 上海 and 上海市). */
    public boolean isSameCity(String city) {
        // An empty or null name on either side never counts as the same city, even when both are
        // empty.
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(city)) {
            return false;
        }
        // Either name may be the prefix: cityName 上海市 with city 上海 is true, and so is the reverse,
        // while 上海 against 北京 is false.
        return cityName.startsWith(city) || city.startsWith(cityName);
    }

    /**
     * Whether the other place is this one: both the user's location (named so), or at the same
     * point.
     */
    public boolean isSamePoi(POI other, String myLocationName) {
        if (other == null) {
            return false;
        }
        // Two places both named the user's location name count as the same whatever their
        // coordinates; a null myLocationName skips this test, so only locations are compared.
        if (myLocationName != null && TextUtils.equals(name, myLocationName) && TextUtils.equals(other.name, myLocationName)) {
            return true;
        }
        // The two location strings go to LatLngUtils.isSameLocation, which decides every remaining
        // case.
        return com.meituan.sankuai.map.unity.lib.utils.LatLngUtils.isSameLocation(location, other.location);
    }
}
