/*
 * Carries one stop of a point-to-point transit route: its name, an integer stop type, a location
 * string, and an entrance name and location. Gson maps the two entrance fields from snake_case
 * keys. The object moves through Parcel with writeToParcel and the Parcel constructor, which must
 * keep the same five-field order. Unlike the route classes it keeps no parsed coordinate cache, so
 * locations stay as text.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点到点站点信息
 */
public class Station implements Parcelable {
    /**
     * All methods share this value. When PatchProxy.isSupport accepts a call's arguments against
     * it, the dispatched result replaces the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //站点名称
    public String name;
    //停靠点类型
    public int type;
    //站点的经纬度坐标。
    public String location;
    //出入口名称
    @SerializedName("entrance_name")
    public String entranceName;
    //出入口经纬度坐标。
    @SerializedName("entrance_location")
    public String entranceLocation;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] args = {dest, flags};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15192246)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15192246);
            return;
        }
        // The layout is a string, an int, then three strings. The Parcel constructor reads name,
        // type, location, entranceName and entranceLocation in exactly this order.
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.location);
        dest.writeString(this.entranceName);
        dest.writeString(this.entranceLocation);
    }

    public Station() {
    }

    public Station(Parcel in) {
        Object[] args = {in};
        // When the call is dispatched, nothing is read and all fields remain at their defaults.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 743769)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 743769);
            return;
        }
        this.name = in.readString();
        this.type = in.readInt();
        this.location = in.readString();
        this.entranceName = in.readString();
        this.entranceLocation = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray gives a null-filled array.
     */
    public static final Parcelable.Creator<Station> CREATOR = new Parcelable.Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel source) {
            return new Station(source);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }

    public String getEntranceLocation() {
        return entranceLocation;
    }

    public void setEntranceLocation(String entranceLocation) {
        this.entranceLocation = entranceLocation;
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8663787)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8663787);
        }
        // Coordinates are printed as the raw strings held in location and entranceLocation.
        return "Station{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", location='" + location + '\'' +
                ", entranceName='" + entranceName + '\'' +
                ", entranceLocation='" + entranceLocation + '\'' +
                '}';
    }
}
