/*
 * A mutable value of a ride place, filled by the create factories or by direct field writes.
 * getLatLng and toLatLng both build a new LatLng on each call.
 */
package com.meituan.android.qcsc.business.model.location;

import com.meituan.qcs.android.map.model.LatLng;

import java.io.Serializable;

/**
 * A place of a ride: where it is, its address, and the point of interest it was picked from.
 * Pages hand it on in intents.
 */
public class LocationInfo implements Serializable {
    /**
     * Longitude comes before latitude here and in create's parameters, while LatLng takes latitude
     * first, as toLatLng does.
     */
    public double lng;
    public double lat;
    public String address;
    public String poiId;
    public String poiAddress;
    public String source;
    public String name;
    /**
     * Neither create sets it, so getCity returns null unless it is assigned directly.
     */
    public City2 city;

    public static LocationInfo create(double lng, double lat, String address) {
        // The short form leaves poiId, poiAddress and source null.
        return create(lng, lat, address, null, null, null);
    }

    public LatLng getLatLng() {
        return toLatLng();
    }

    public LatLng toLatLng() {
        // For example, lng 116.4 and lat 39.9 give LatLng(39.9, 116.4).
        return new LatLng(lat, lng);
    }

    public String getPoiId() {
        return poiId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public String getSourceStr() {
        return source;
    }

    public City2 getCity() {
        return city;
    }

    public void setLatitude(double lat) {
        this.lat = lat;
    }

    public void setLongitude(double lng) {
        this.lng = lng;
    }

    /**
     * This factory sets neither name nor city, so both stay null.
     */
    public static LocationInfo create(double lng, double lat, String address, String poiId, String poiAddress, String source) {
        LocationInfo info = new LocationInfo();
        info.lng = lng;
        info.lat = lat;
        info.address = address;
        info.poiId = poiId;
        info.poiAddress = poiAddress;
        info.source = source;
        return info;
    }
}
