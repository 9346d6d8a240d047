// Stand-in for the map module's coordinate helper: whether a point lies abroad (outside China's
// mainland box).
package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class LatLngUtils {
    /** Whether the point's services are the foreign ones (the point lies abroad). */
    public static boolean convert(LatLng point) {
        return point != null && isForeignLocation(point.latitude, point.longitude);
    }

    /** Whether the point lies within the box of China's mainland (latitude 3.86..53.55, longitude 73.66..135.05). */
    public static boolean isInChina(double latitude, double longitude) {
        return latitude >= 3.86 && latitude <= 53.55 && longitude >= 73.66 && longitude <= 135.05;
    }

    /** A point that lies on the earth and is not the 0,0 of no point. */
    public static boolean isValidLatLng(double latitude, double longitude) {
        return latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180 && !(latitude == 0 && longitude == 0);
    }

    /** The point of a "latitude,longitude" text, or null when it names none. */
    public static LatLng parseLatLng(String text) {
        String[] part = text == null ? new String[0] : text.split(",");
        try {
            return part.length == 2 ? new LatLng(Double.parseDouble(part[0].trim()), Double.parseDouble(part[1].trim())) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether the point's services are the home ones (a point in China). */
    public static boolean checkLatLng(LatLng point) {
        return isDomestic(point);
    }

    public static boolean isDomestic(LatLng point) {
        return point != null && isInChina(point.latitude, point.longitude);
    }

    public static boolean isDomestic(double latitude, double longitude) {
        return isInChina(latitude, longitude);
    }

    public static boolean isOverseas(double latitude, double longitude) {
        return isForeignLocation(latitude, longitude);
    }

    public static boolean isForeignLocation(double latitude, double longitude) {
        return !isInChina(latitude, longitude);
    }

    /** Whether two "longitude,latitude" points are the same place (within a meter). */
    public static boolean isSameLocation(String first, String second) {
        LatLng a = MapUtils.strToLatlng(first);
        LatLng b = MapUtils.strToLatlng(second);
        return a != null && b != null && MapUtils.calculateLineDistance(a, b) < 1;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int countInstalledApps(Context context, String[] packageNames) {
        int count = 0;
        for (String packageName : packageNames) {
            if (isAppInstalled(context, packageName)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Opens the map app at the destination ("longitude,latitude") by the platform's geo link, which
     * map apps answer.
     */
    public static void startNavigation(Context context, String origin, String originName, String destination, String destinationName, int mode,
                                       String packageName, String mapSource, String bid, String cid, String poiId, String poiName) {
        LatLng end = MapUtils.strToLatlng(destination);
        if (end == null) {
            return;
        }
        String point = end.latitude + "," + end.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(destinationName == null ? "" : destinationName) + ")"));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static boolean isOverseasLatLng(double latitude, double longitude) {
        return isForeignLocation(latitude, longitude);
    }

    /** The map search serves every city that has an id. */
    public static boolean isUnsupportedCity(int cityId) {
        return cityId <= 0;
    }

    /** Whether the point shows within the map's view less the padding. */
    public static boolean isInScreen(com.sankuai.meituan.mapsdk.maps.Projection projection, LatLng point, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        if (projection == null || point == null) {
            return false;
        }
        com.sankuai.meituan.mapsdk.maps.model.VisibleRegion region = projection.getVisibleRegion();
        android.graphics.Point corner = projection.toScreenLocation(region.getNearLeft());
        int width = projection.toScreenLocation(region.getFarRight()).x;
        android.graphics.Point at = projection.toScreenLocation(point);
        return at.x >= paddingLeft && at.x <= width - paddingRight && at.y >= paddingTop && at.y <= corner.y - paddingBottom;
    }
}
