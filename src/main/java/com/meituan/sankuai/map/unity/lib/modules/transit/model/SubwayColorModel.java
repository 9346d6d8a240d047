/*
 * Holds five strings (a city id, a city name, a color, a location and a metro value) for each
 * element of the list that MapUnityAPI.getSubwayColor returns. The fields are public and are also
 * read through plain getters. Parcelable support runs through CREATOR, which builds each instance
 * with the Parcel constructor.
 */
package com.meituan.sankuai.map.unity.lib.modules.transit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.base.BaseModel;

@Keep
public class SubwayColorModel extends BaseModel implements Parcelable {
    /**
     * Shown code never assigns this field, and every PatchProxy check in the class receives
     * whatever it holds.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Android uses this to rebuild instances from a Parcel and to size typed arrays of them.
     */
    public static final Parcelable.Creator<SubwayColorModel> CREATOR = new Parcelable.Creator<SubwayColorModel>() {
        @Override
        public SubwayColorModel createFromParcel(Parcel source) {
            return new SubwayColorModel(source);
        }

        @Override
        public SubwayColorModel[] newArray(int size) {
            return new SubwayColorModel[size];
        }
    };
    public String cityId;
    public String cityName;
    public String color;
    public String location;
    public String metro;

    /**
     * Calls PatchProxy.accessDispatch only when PatchProxy.isSupport reports a hook for this id.
     * Otherwise the constructor returns right after the check.
     */
    public SubwayColorModel(Parcel in) {
        Object[] params = {in};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6403465)) {
            PatchProxy.accessDispatch(params, this, redirect, 6403465);
        }
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getLocation() {
        return this.location;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getColor() {
        return this.color;
    }

    public String getMetro() {
        return this.metro;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
    }
}
