/*
 * Describes a point of interest for display and for passing between Android components as a
 * Parcelable. It can be built three ways: empty, from a PoiLocation, or from a Parcel. Every path
 * except a PatchProxy dispatch creates the three transient DecimalFormat helpers. The string
 * getters re-create a format when it is null, so they also work on instances whose transient
 * fields were never set. writeToParcel and the Parcel constructor must stay in step: they write
 * and read the same fields in the same order. Only fields declared here are parcelled, not fields
 * inherited from RecommendPOI.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.utils.LatLngUtils;

import java.text.DecimalFormat;

@Keep
public class POIDetail extends RecommendPOI implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from a PoiLocation through parseId, which yields an int that is widened to long here.
     */
    public long id;
    public String name;
    public String foreignName;
    public boolean isForeign;
    public String frontImg;
    public String addr;
    public String backCateName;
    /**
     * Read as metres by getDistanceString, which switches to kilometres at 1000.
     */
    public double distance;
    public float star;
    public double avgPrice;
    public double lowerPrice;
    public int cityId;
    public String cityName;
    public double longitude;
    public double latitude;
    public String jumpAndroid;

    public String entr_location;
    public String desc;
    public String txpoiid;

    /**
     * Not parcelled. Every constructor path recreates them, and the getters also rebuild them when
     * they are null.
     */
    public transient DecimalFormat distanceKMDecimalFormat;
    public transient DecimalFormat distanceMDecimalFormat;
    public transient DecimalFormat priceDecimalFormat;

    public POIDetail() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16440585)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16440585);
            return;
        }
        avgPrice = 0.0;
        distanceKMDecimalFormat = new DecimalFormat("#.#");
        distanceMDecimalFormat = new DecimalFormat("#");
        priceDecimalFormat = new DecimalFormat("#.##");
    }

    public POIDetail(PoiLocation poiLocation) {
        Object[] os = {poiLocation};
        ChangeQuickRedirect changeQuickRedirect = POIDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4061728)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4061728);
            return;
        }
        avgPrice = 0.0;
        distanceKMDecimalFormat = new DecimalFormat("#.#");
        distanceMDecimalFormat = new DecimalFormat("#");
        priceDecimalFormat = new DecimalFormat("#.##");
        // Maps PoiLocation fields onto this model. addr is forced to an empty string rather than
        // copied.
        name = poiLocation.title;
        // Computed from the location's coordinates through LatLngUtils rather than copied from the
        // source.
        isForeign = LatLngUtils.isForeignLocation(poiLocation.lat, poiLocation.lng);
        frontImg = poiLocation.imageUrl;
        addr = "";
        backCateName = poiLocation.subTitle2;
        star = poiLocation.score;
        // Double.parseDouble and Integer.parseInt throw when the value is null or not numeric, so
        // a bad price or cityId makes construction fail.
        avgPrice = Double.parseDouble(poiLocation.getAvgPrice());
        cityId = Integer.parseInt(poiLocation.cityId);
        longitude = poiLocation.lng;
        latitude = poiLocation.lat;
        jumpAndroid = poiLocation.iUrl;
        id = parseId(poiLocation);
    }

    /**
     * Returns the "item_id" entry of valLab as an int. It returns 0 when valLab is null, when the
     * key is absent, or when conversion throws (for example a non-numeric or JSON null value),
     * because any exception is caught and only printed. A string value such as "42" still parses
     * to 42.
     */
    private int parseId(PoiLocation poiLocation) {
        Object[] os = {poiLocation};
        ChangeQuickRedirect changeQuickRedirect = POIDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15011440)) {
            return (Integer) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15011440);
        }
        int id = 0;
        try {
            JsonObject valLab = poiLocation.valLab;
            if (valLab != null && valLab.has("item_id")) {
                id = poiLocation.valLab.get("item_id").getAsInt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * "#.##" keeps up to two decimals and drops trailing zeros, so 25.0 becomes "25" and 12.5
     * becomes "12.5".
     */
    public String getAvgPriceString() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5988341)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5988341);
        }
        // Lazy rebuild covers instances whose transient formats were never initialised.
        if (priceDecimalFormat == null) {
            priceDecimalFormat = new DecimalFormat("#.##");
        }
        return priceDecimalFormat.format(avgPrice);
    }

    public String getDistanceString() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12877418)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12877418);
        }
        if (distanceKMDecimalFormat == null) {
            distanceKMDecimalFormat = new DecimalFormat("#.#");
        }
        if (distanceMDecimalFormat == null) {
            distanceMDecimalFormat = new DecimalFormat("#");
        }
        // Example: 2360.0 gives 2360 / 1000d = 2.36, formatted as "2.4km"; 850.6 stays below 1000
        // and "#" rounds it to "851m".
        if (distance >= 1000) {
            return distanceKMDecimalFormat.format(distance / 1000d) + "km";
        } else {
            return distanceMDecimalFormat.format(distance) + "m";
        }
    }

    public String getLowerPriceString() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = POIDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12394771)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12394771);
        }
        if (priceDecimalFormat == null) {
            priceDecimalFormat = new DecimalFormat("#.##");
        }
        return priceDecimalFormat.format(lowerPrice);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object[] os = {dest, new Integer(flags)};
        ChangeQuickRedirect changeQuickRedirect = POIDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4523167)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4523167);
            return;
        }
        // Write order is the wire format: POIDetail(Parcel) must read the same types in exactly
        // this order, so a new field has to be added at the same position on both sides.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.foreignName);
        // Parcel has no boolean write here, so the flag travels as byte 1 or 0 and is read back as
        // nonzero = true.
        dest.writeByte((byte) (this.isForeign ? 1 : 0));
        dest.writeString(this.frontImg);
        dest.writeString(this.addr);
        dest.writeString(this.backCateName);
        dest.writeDouble(this.distance);
        dest.writeFloat(this.star);
        dest.writeDouble(this.avgPrice);
        dest.writeDouble(this.lowerPrice);
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.jumpAndroid);
        dest.writeString(this.entr_location);
        dest.writeString(this.txpoiid);
    }

    public POIDetail(Parcel in) {
        Object[] os = {in};
        ChangeQuickRedirect changeQuickRedirect = POIDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11538112)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11538112);
            return;
        }
        // The defaults and formats are set before reading, because the parcel carries none of the
        // transient formatters.
        avgPrice = 0.0;
        distanceKMDecimalFormat = new DecimalFormat("#.#");
        distanceMDecimalFormat = new DecimalFormat("#");
        priceDecimalFormat = new DecimalFormat("#.##");
        // Reads mirror writeToParcel one for one; a mismatch in order or type shifts every later
        // field.
        this.id = in.readLong();
        this.name = in.readString();
        this.foreignName = in.readString();
        this.isForeign = in.readByte() != 0;
        this.frontImg = in.readString();
        this.addr = in.readString();
        this.backCateName = in.readString();
        this.distance = in.readDouble();
        this.star = in.readFloat();
        this.avgPrice = in.readDouble();
        this.lowerPrice = in.readDouble();
        this.cityId = in.readInt();
        this.cityName = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.jumpAndroid = in.readString();
        this.entr_location = in.readString();
        this.txpoiid = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild POIDetail instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<POIDetail> CREATOR = new Parcelable.Creator<POIDetail>() {
        @Override
        public POIDetail createFromParcel(Parcel source) {
            return new POIDetail(source);
        }

        @Override
        public POIDetail[] newArray(int size) {
            return new POIDetail[size];
        }
    };
}
