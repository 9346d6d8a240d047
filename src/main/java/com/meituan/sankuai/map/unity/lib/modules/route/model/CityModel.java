package com.meituan.sankuai.map.unity.lib.modules.route.model;

import android.support.annotation.Keep;

/**
 * The city of a point: the point ("longitude,latitude", as the city was asked for), the city's id
 * and name.
 */
@Keep
public class CityModel {
    private String latLng;
    private int cityId;
    private String cityName;

    public CityModel() {
    }

    public CityModel(String latLng, int cityId, String cityName) {
        this.latLng = latLng;
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public String getLatLng() {
        return latLng;
    }

    public void setLatLng(String latLng) {
        this.latLng = latLng;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
