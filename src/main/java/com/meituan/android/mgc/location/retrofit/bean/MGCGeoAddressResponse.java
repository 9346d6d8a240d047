/*
 * Holds a server reply for a geo address lookup: a status code, a message, and a payload with the
 * city and area ids and names.
 */
package com.meituan.android.mgc.location.retrofit.bean;

import android.support.annotation.Keep;

@Keep
public class MGCGeoAddressResponse {
    public int code;

    public String message;

    public GeoAddressData data;

    /**
     * Callers should check this before reading data. Code 0 with a null data still counts as a
     * failure.
     */
    public boolean isSuccess() {
        return code == 0
                && data != null;
    }

    @Keep
    public static class GeoAddressData {

        /**
         * 城市id
         */
        public int cityId;

        /**
         * 城市名称
         */
        public String cityName;

        /**
         * 区域id
         */
        public int areaId;

        /**
         * 区域名称
         */
        public String areaName;

    }

}
