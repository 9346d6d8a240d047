/*
 * Carries a city id and name as a Gson-mapped, Parcelable value, built from a City2 or read back
 * from a Parcel in the same field order it was written.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.plane.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.qcsc.business.model.location.City2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class PlanePreviewCity implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both fields are plain strings copied from City2 and may be null.
     */
    @SerializedName("cityId")
    public String cityId;
    @SerializedName("cityName")
    public String cityName;

    /**
     * Returns null for a null input, so callers such as PlanePreviewLocation.fromGeoLatLng may get
     * a null city.
     */
    public static PlanePreviewCity fromQcsCity(City2 city2) {
        Object[] objArr = {city2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15913943)) {
            return (PlanePreviewCity) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15913943);
        } else if (city2 == null) {
            return null;
        } else {
            PlanePreviewCity planePreviewCity = new PlanePreviewCity();
            planePreviewCity.cityId = city2.cityId;
            planePreviewCity.cityName = city2.cityName;
            return planePreviewCity;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes cityId then cityName; the Parcel constructor reads them back in this order, so both
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9928496)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9928496);
            return;
        }
        parcel.writeString(this.cityId);
        parcel.writeString(this.cityName);
    }

    /**
     * Used by Parcel.readParcelable to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<PlanePreviewCity> CREATOR = new Parcelable.Creator<PlanePreviewCity>() {
        @Override
        public PlanePreviewCity createFromParcel(Parcel parcel) {
            return new PlanePreviewCity(parcel);
        }

        @Override
        public PlanePreviewCity[] newArray(int i) {
            return new PlanePreviewCity[i];
        }
    };

    /**
     * Leaves both fields null; fromQcsCity fills them afterwards.
     */
    public PlanePreviewCity() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them.
     */
    public PlanePreviewCity(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11234929)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11234929);
            return;
        }
        this.cityId = parcel.readString();
        this.cityName = parcel.readString();
    }
}
