/*
 * Names the string keys for location loading settings, which implementations read and write as
 * strings through get and set.
 */
package com.meituan.android.common.locate;

public interface LoadConfig {
    String IS_NEED_GPS = "isNeedGps";

    String DELIVER_INTERVAL = "deliverInterval";

    String GPS_FIX_FIRST_WAIT = "gpsFixFirstWait";
    String LOCATION_TIMEOUT = "locationTimeout";
    String CACHE_VALIDITY_TIME = "cacheValidTime";
    String GPS_MIN_DISTANCE = "gpsMinDistance";
    String GPS_MIN_TIME = "gpsMinTime";

    String get(String key);

    void set(String key, String value);

}
