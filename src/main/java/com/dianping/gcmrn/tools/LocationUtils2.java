/*
 * Builds a LocationInfo snapshot from the last location cached by PrivacyLocationCache under this
 * SDK's tag, copying coordinates, the raw GPS pair and city data from the location's extras. With
 * no cached location the caller still gets a non-null object holding zeros and a null cityName.
 */
package com.dianping.gcmrn.tools;

import android.os.Bundle;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.PrivacyLocationCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plain holder: latitude and longitude and their legacy copies hold the same location
     * coordinates, while gpsLatitude and gpsLongitude come from the extras.
     */
    public static class LocationInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public double latitude;
        public double longitude;
        public double legacyLatitude;
        public double legacyLongitude;
        public double gpsLatitude;
        public double gpsLongitude;
        public long cityId;
        public String cityName;
    }

    public static LocationInfo getLocation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9900579)) {
            return (LocationInfo) PatchProxy.accessDispatch(args, null, redirect, 9900579);
        }
        MtLocation location = PrivacyLocationCache.getInstance().getLastLocation("com.dianping.android.sdk:gcmrn");
        LocationInfo locationInfo = new LocationInfo();

        if (location != null) {
            double wgsLatitude = location.getLatitude();
            double wgsLongitude = location.getLongitude();
            double legacyGpsLatitude = wgsLatitude;
            double legacyGpsLongitude = wgsLongitude;
            double gpsLatitude = 0.0;
            double gpsLongitude = 0.0;
            Bundle extras = location.getExtras();
            // Without extras the GPS pair stays 0.0 and cityId and cityName keep their defaults;
            // missing keys in a present Bundle likewise read as 0.0, 0 or null.
            if (extras != null) {
                double diagnoseLatitude = extras.getDouble("gpslat");
                double diagnoseLongitude = extras.getDouble("gpslng");
                gpsLatitude = diagnoseLatitude;
                gpsLongitude = diagnoseLongitude;
                // With getCityType at 64 the else branch reads cityid_mt; only a return of 1
                // selects cityid_dp.
                if (AppInfo.getCityType() == 1) {
                    locationInfo.cityId = extras.getLong("cityid_dp");
                } else {
                    locationInfo.cityId = extras.getLong("cityid_mt");
                }
                locationInfo.cityName = extras.getString("city");
            }
            locationInfo.latitude = wgsLatitude;
            locationInfo.longitude = wgsLongitude;
            locationInfo.legacyLatitude = legacyGpsLatitude;
            locationInfo.legacyLongitude = legacyGpsLongitude;
            locationInfo.gpsLatitude = gpsLatitude;
            locationInfo.gpsLongitude = gpsLongitude;
            return locationInfo;
        }
        return locationInfo;
    }
}
