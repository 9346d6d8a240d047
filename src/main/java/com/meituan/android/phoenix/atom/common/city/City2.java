package com.meituan.android.phoenix.atom.common.city;

import java.util.HashMap;
import java.util.TimeZone;

/**
 * The app's city holder: the city the user picked and the city the device is in, each with its
 * front (display) city and time zone.
 */
public interface City2 {
    void clearSelectedCity();

    void reportCityEvent(EventType eventType, HashMap<String, Object> params);

    boolean isLocateCityForeign();

    boolean isLocateCityOnSale();

    String getSelectedFrontCityName();

    TimeZone getLocateTimeZone();

    long getLocateFrontCityId();

    long getCityId();

    String getCityName();

    long getLocateCityId();

    String getLocateCityName();

    @Deprecated
    void setSelectedCityFields(long id, String name, String enName, int rawOffset, int dstOffset, boolean isForeign, boolean isOnSale);

    void setSelectedCity(CityManager.CityInfo cityInfo);

    @Deprecated
    void setLocateCityFields(long cityId, String cityName, String cityEnName, int rawOffset, int dstOffset, boolean isForeign, boolean isOnSale);

    void setLocateCity(CityManager.CityInfo cityInfo);

    boolean isSelectedCityForeign();

    String getLocateFrontCityName();

    long getSelectedFrontCityId();

    long getLocateParentFrontCityId();

    long getSelectedParentFrontCityId();

    String getSelectedCityEnName();

    TimeZone getSelectedTimeZone();

    String getLocateCityEnName();

    boolean isSelectedCityOnSale();

    boolean isSelectedFromLocate();

    boolean isUsingDefaultCity();

    /** City events worth a report; the code names the event to the report server. */
    enum EventType {
        DEFAULT_CITY("phx_city_default_city"),
        LOCATE_ERROR("phx_city_locate_error"),
        TRANSFORM_ERROR("phx_city_transform_error");

        public final String code;

        EventType(String code) {
            this.code = code;
        }
    }
}
