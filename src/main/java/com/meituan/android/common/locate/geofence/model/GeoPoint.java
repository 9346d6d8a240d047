/*
 * Holds one geographic coordinate plus an optional accuracy, and validates the coordinate on
 * construction. All constructors end in the three-argument one. It stores the values and throws
 * when LocationUtils.locCorrect rejects the latitude and longitude. The two-argument form passes
 * accuracy 0.0, and the Location form copies the fix's latitude, longitude and accuracy. Equality
 * looks only at latitude and longitude, and getX/getY give longitude and latitude in planar x/y
 * order.
 */
package com.meituan.android.common.locate.geofence.model;

import android.location.Location;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 地球坐标点
 */

public class GeoPoint {
    public static ChangeQuickRedirect changeQuickRedirect;
    private double latitude;
    private double longitude;
    /**
     * Accuracy of the fix. GeoCircle.isInFence subtracts at most 200 of it, and the default 0.0
     * means no widening.
     */
    private double accuracy;

    public GeoPoint(double latitude, double longitude) throws IllegalArgumentException {
        // Java runs this() first, so the coordinate has already been validated, and may have
        // thrown, before the PatchProxy check below.
        this(latitude, longitude, 0.0);
        if (PatchProxy.isSupport(new Object[]{latitude, longitude}, this, changeQuickRedirect, false,
                "6a751398f768237c54b5d5097426219f", 4611686018427387904L, new Class[]{double.class, double.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latitude, longitude}, this, changeQuickRedirect, false,
                    "6a751398f768237c54b5d5097426219f", new Class[]{double.class, double.class}, Void.TYPE);
        }
    }

    public GeoPoint(double latitude, double longitude, double accuracy) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{latitude, longitude, accuracy}, this, changeQuickRedirect, false,
                "3f07e8b178f1d26567856995b43d98dd", 4611686018427387904L, new Class[]{double.class, double.class, double.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latitude, longitude, accuracy}, this, changeQuickRedirect, false,
                    "3f07e8b178f1d26567856995b43d98dd", new Class[]{double.class, double.class, double.class}, Void.TYPE);
            return;
        }
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        // The check uses only latitude and longitude; accuracy is never validated.
        if (!isValid()) {
            throw new IllegalArgumentException("illegal latitude or longitude");
        }
    }

    public GeoPoint(Location location) {
        // location is dereferenced before anything else, so null raises NullPointerException. The
        // float accuracy from Location is widened to double.
        this(location.getLatitude(), location.getLongitude(), location.getAccuracy());
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false,
                "6f85a5d959d0f3066ffc9fa9684e4478", 4611686018427387904L, new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false,
                    "6f85a5d959d0f3066ffc9fa9684e4478", new Class[]{Location.class}, Void.TYPE);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "21a2dc34299ab0abc014640aa0e0cbb5", 4611686018427387904L, new Class[]{Object.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
                    "21a2dc34299ab0abc014640aa0e0cbb5", new Class[]{Object.class}, boolean.class);
        }
        if (obj == this) {
            return true;
        }

        if (obj instanceof GeoPoint) {
            // Exact double comparison with accuracy ignored. For example, (39.9, 116.4) with
            // accuracy 5 equals (39.9, 116.4) with accuracy 50.
            if (getLatitude() == ((GeoPoint) obj).getLatitude() && getLongitude() == ((GeoPoint) obj).getLongitude()) {
                return true;
            }
        }
        return false;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * x is the longitude, following the usual planar convention where x runs east-west.
     */
    public final double getX() {
        return longitude;
    }

    /**
     * y is the latitude, the north-south axis.
     */
    public final double getY() {
        return latitude;
    }

    /**
     * @brief 合法性检测
     **/
    public final boolean isValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "4f4e73ec585fbe2dcb060358aa9a526f", 4611686018427387904L, new Class[0], boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "4f4e73ec585fbe2dcb060358aa9a526f", new Class[0], boolean.class);
        }
        // The range rules come entirely from LocationUtils.locCorrect, and the three-argument
        // constructor throws when it returns false.
        return LocationUtils.locCorrect(latitude, longitude);
    }
}
