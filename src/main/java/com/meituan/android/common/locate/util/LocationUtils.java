package com.meituan.android.common.locate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class LocationUtils {
    private static final double EARTH_RADIUS_METERS = 6378137.0;

    /** The app the location requests are made for. */
    public enum Channel {
        MEITUAN
    }

    private static volatile Channel channel;
    private static volatile String uuid;
    private static volatile String userid;

    /** The ids that the location requests carry: the app, the device's uuid and the user. */
    public static void setChannel(Channel value) {
        channel = value;
    }

    public static void setUuid(String value) {
        uuid = value;
    }

    public static void setUserid(String value) {
        userid = value;
    }

    public static void setUserid(String value, Context context) {
        setUserid(value);
    }

    /** Great-circle distance in metres (haversine). */
    public static double meterDistanceBetweenPoints(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A usable coordinate: in range, a number, and not the (0, 0) of no fix. */
    public static boolean locCorrect(double latitude, double longitude) {
        if (Double.isNaN(latitude) || Double.isNaN(longitude)) {
            return false;
        }
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            return false;
        }
        return !(latitude == 0 && longitude == 0);
    }

    /** A usable fix: one with a usable coordinate. */
    public static boolean locCorrect(Location location) {
        return location != null && locCorrect(location.getLatitude(), location.getLongitude());
    }

    /** The active network's kind ("WIFI", "MOBILE", ...), or "none". */
    public static String getNetworkType(Context context) {
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info == null || !info.isConnected() ? "none" : info.getTypeName();
        } catch (Throwable e) {
            LogUtils.log(LocationUtils.class, e);
            return "none";
        }
    }

    /** Whether the active network is connected and fast: any but mobile data of the 2G kinds. */
    public static boolean isHighSpeedNetworkConnected(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = manager.getActiveNetworkInfo();
        } catch (Throwable e) {
            LogUtils.log(LocationUtils.class, e);
        }
        if (info == null || !info.isConnected()) {
            return false;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    /** Whether the device has a GPS receiver. */
    public static boolean hasGPSDevice(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    /** Whether the app is a debuggable build. */
    public static boolean isBuildConfigDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
