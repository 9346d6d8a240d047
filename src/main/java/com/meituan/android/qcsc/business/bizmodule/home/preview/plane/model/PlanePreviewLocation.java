/*
 * Holds one place (POI id, name, address, coordinates, source and city) as a Gson-mapped,
 * Parcelable value. The two factories copy it from a search suggestion or from a LocationInfo, and
 * both return null for null input. Parceling writes and reads the fields in one fixed order and
 * nests the city as its own Parcelable.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.plane.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.android.qcsc.business.model.location.SuggestPoi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class PlanePreviewLocation implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson fills these from the JSON keys shown; the two doubles stay 0 when their key is absent.
     */
    @SerializedName("address")
    public String address;
    @SerializedName("city")
    public PlanePreviewCity city;
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;
    @SerializedName("name")
    public String name;
    @SerializedName("poiId")
    public String poiId;
    @SerializedName("sourceStr")
    public String sourceStr;

    /**
     * Always attaches a new, non-null city built from two fields of the suggestion, unlike
     * fromGeoLatLng, whose city can be null.
     */
    public static PlanePreviewLocation fromSuggestPoi(SuggestPoi suggestPoi) {
        Object[] objArr = {suggestPoi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9693295)) {
            return (PlanePreviewLocation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9693295);
        } else if (suggestPoi == null) {
            return null;
        } else {
            PlanePreviewLocation planePreviewLocation = new PlanePreviewLocation();
            planePreviewLocation.poiId = suggestPoi.poiId;
            planePreviewLocation.name = suggestPoi.name;
            planePreviewLocation.address = suggestPoi.address;
            planePreviewLocation.lng = suggestPoi.lng;
            planePreviewLocation.lat = suggestPoi.lat;
            planePreviewLocation.sourceStr = suggestPoi.sourceStr;
            PlanePreviewCity planePreviewCity = new PlanePreviewCity();
            planePreviewCity.cityId = suggestPoi.displayTitle;
            planePreviewCity.cityName = suggestPoi.dataVersion;
            planePreviewLocation.city = planePreviewCity;
            return planePreviewLocation;
        }
    }

    /**
     * Copies each field through the getters; the city is null whenever getCity returns null,
     * because fromQcsCity maps null to null.
     */
    public static PlanePreviewLocation fromGeoLatLng(LocationInfo locationInfo) {
        Object[] objArr = {locationInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5804810)) {
            return (PlanePreviewLocation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5804810);
        } else if (locationInfo == null) {
            return null;
        } else {
            PlanePreviewLocation planePreviewLocation = new PlanePreviewLocation();
            planePreviewLocation.poiId = locationInfo.getPoiId();
            planePreviewLocation.name = locationInfo.getName();
            planePreviewLocation.address = locationInfo.getAddress();
            planePreviewLocation.lng = locationInfo.getLng();
            planePreviewLocation.lat = locationInfo.getLat();
            planePreviewLocation.sourceStr = locationInfo.getSourceStr();
            planePreviewLocation.city = PlanePreviewCity.fromQcsCity(locationInfo.getCity());
            return planePreviewLocation;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6846956)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6846956);
            return;
        }
        // Order is poiId, name, address, lng, lat, city, sourceStr. The Parcel constructor must read in
        // exactly this order.
        parcel.writeString(this.poiId);
        parcel.writeString(this.name);
        parcel.writeString(this.address);
        parcel.writeDouble(this.lng);
        parcel.writeDouble(this.lat);
        // A null city is allowed: writeParcelable records a null marker, and readParcelable in the
        // constructor then returns null.
        parcel.writeParcelable(this.city, i);
        parcel.writeString(this.sourceStr);
    }

    /**
     * Used by Parcel.readParcelable, for example when PlanePreviewParam reads its two locations.
     */
    public static final Parcelable.Creator<PlanePreviewLocation> CREATOR = new Parcelable.Creator<PlanePreviewLocation>() {
        @Override
        public PlanePreviewLocation createFromParcel(Parcel parcel) {
            return new PlanePreviewLocation(parcel);
        }

        @Override
        public PlanePreviewLocation[] newArray(int i) {
            return new PlanePreviewLocation[i];
        }
    };

    public PlanePreviewLocation() {
    }

    /**
     * The class loader of PlanePreviewCity is passed so readParcelable can find that class's
     * CREATOR for the nested city.
     */
    public PlanePreviewLocation(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13947446)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13947446);
            return;
        }
        this.poiId = parcel.readString();
        this.name = parcel.readString();
        this.address = parcel.readString();
        this.lng = parcel.readDouble();
        this.lat = parcel.readDouble();
        this.city = (PlanePreviewCity) parcel.readParcelable(PlanePreviewCity.class.getClassLoader());
        this.sourceStr = parcel.readString();
    }
}
