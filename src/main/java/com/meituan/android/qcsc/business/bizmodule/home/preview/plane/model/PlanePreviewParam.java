/*
 * Bundles a trip preview request (reserve type, flight, departure, destination and one time value)
 * as a Gson-mapped, Parcelable object. fromMultiParam converts the two LocationInfo inputs through
 * PlanePreviewLocation.fromGeoLatLng and stores the single time in one of two fields depending on
 * isPickup. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.plane.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.qcsc.business.model.flight.FlightSegment;
import com.meituan.android.qcsc.business.model.location.LocationInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class PlanePreviewParam implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("departureLocation")
    public PlanePreviewLocation departureLocation;
    @SerializedName("destinationLocation")
    public PlanePreviewLocation destinationLocation;
    @SerializedName("flightInfo")
    public FlightSegment flightInfo;
    /**
     * Only one of reserveTime and useCarTime is set by fromMultiParam; the other stays 0.
     */
    @SerializedName("reserveTime")
    public long reserveTime;
    @SerializedName("reserveType")
    public int reserveType;
    @SerializedName("useCarTime")
    public long useCarTime;

    /**
     * reserveType is set before isPickup is called, because isPickup reads it. E.g. i = 3, j =
     * 1000 gives useCarTime 1000 and reserveTime 0; any other i puts 1000 in reserveTime. Null
     * locations become null fields.
     */
    public static PlanePreviewParam fromMultiParam(int i, FlightSegment flightSegment, LocationInfo locationInfo, LocationInfo locationInfo2, long j) {
        Object[] objArr = {Integer.valueOf(i), flightSegment, locationInfo, locationInfo2, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6099508)) {
            return (PlanePreviewParam) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6099508);
        }
        PlanePreviewParam planePreviewParam = new PlanePreviewParam();
        planePreviewParam.reserveType = i;
        planePreviewParam.flightInfo = flightSegment;
        planePreviewParam.departureLocation = PlanePreviewLocation.fromGeoLatLng(locationInfo);
        planePreviewParam.destinationLocation = PlanePreviewLocation.fromGeoLatLng(locationInfo2);
        if (planePreviewParam.isPickup()) {
            planePreviewParam.useCarTime = j;
        } else {
            planePreviewParam.reserveTime = j;
        }
        return planePreviewParam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Object[] objArr = {parcel, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2460996)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2460996);
            return;
        }
        // Order is reserveType, useCarTime, departure, destination, reserveTime; the Parcel
        // constructor reads in this exact order.
        parcel.writeInt(this.reserveType);
        parcel.writeLong(this.useCarTime);
        parcel.writeParcelable(this.departureLocation, i);
        parcel.writeParcelable(this.destinationLocation, i);
        parcel.writeLong(this.reserveTime);
    }

    /**
     * Used by Parcel.readParcelable and by Intent or Bundle reads to rebuild instances.
     */
    public static final Parcelable.Creator<PlanePreviewParam> CREATOR = new Parcelable.Creator<PlanePreviewParam>() {
        @Override
        public PlanePreviewParam createFromParcel(Parcel parcel) {
            return new PlanePreviewParam(parcel);
        }

        @Override
        public PlanePreviewParam[] newArray(int i) {
            return new PlanePreviewParam[i];
        }
    };

    public PlanePreviewParam() {
    }

    public PlanePreviewParam(Parcel parcel) {
        Object[] objArr = {parcel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5341807)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5341807);
            return;
        }
        this.reserveType = parcel.readInt();
        this.useCarTime = parcel.readLong();
        // The PlanePreviewLocation class loader lets readParcelable find that class's CREATOR; a
        // null marker written for a null location reads back as null.
        this.departureLocation = (PlanePreviewLocation) parcel.readParcelable(PlanePreviewLocation.class.getClassLoader());
        this.destinationLocation = (PlanePreviewLocation) parcel.readParcelable(PlanePreviewLocation.class.getClassLoader());
        this.reserveTime = parcel.readLong();
    }

    /**
     * True only for reserveType 3; fromMultiParam relies on it to choose which time field to fill.
     */
    public boolean isPickup() {
        return this.reserveType == 3;
    }
}
