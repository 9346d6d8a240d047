/*
 * Models a circular fence as a center GeoPoint plus a radius, with containment decided by distance
 * from the center. The constructor stores both values and throws unless the radius is positive,
 * while the setters change them later without that check. isInFence compares the distance from
 * LocationUtils.meterDistanceBetweenPoints against the radius and can widen the test by the
 * point's accuracy. onCompare treats two circles as the same when their centers are equal and
 * their radii match exactly.
 */
package com.meituan.android.common.locate.geofence.model;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 围栏图形，这里仅仅是个圆形图型
 */

public class GeoCircle extends GeoShape {
    public static ChangeQuickRedirect changeQuickRedirect;
    private double radius;
    private GeoPoint center;

    public GeoCircle(GeoPoint center, double radius) throws IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{center, radius}, this, changeQuickRedirect, false,
                "1025e1b9b2cf79451b7637a9584b2d6c", 4611686018427387904L, new Class[]{GeoPoint.class, double.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{center, radius}, this, changeQuickRedirect, false,
                    "1025e1b9b2cf79451b7637a9584b2d6c", new Class[]{GeoPoint.class, double.class}, Void.TYPE);
            return;
        }
        this.center = center;
        this.radius = radius;
        // Only the radius is checked here; the center is stored as given.
        if (!isValid()) {
            throw new IllegalArgumentException("illegal radius");
        }
    }

    public GeoPoint getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    /**
     * A point strictly closer than the radius is inside. Otherwise, if filterBigAccuracy is false,
     * up to 200 of the point's accuracy is subtracted from the distance before comparing again.
     */
    @Override
    public boolean isInFence(GeoPoint point, boolean filterBigAccuracy) {
        if (PatchProxy.isSupport(new Object[]{point, new Byte(filterBigAccuracy ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "f80a0a4f05a2acff676a7e9a552b8952", 4611686018427387904L, new Class[]{GeoPoint.class, boolean.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{point, new Byte(filterBigAccuracy ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    "f80a0a4f05a2acff676a7e9a552b8952", new Class[]{GeoPoint.class, boolean.class}, boolean.class);
        }
        double distance = LocationUtils.meterDistanceBetweenPoints(center.getLatitude(), center.getLongitude(),
                point.getLatitude(), point.getLongitude());
        if (distance < radius) {
            return true;
        } else if (filterBigAccuracy) {
            return false;
        } else {
            // 以不超过200米的定位精度放宽判断
            return distance - (point.getAccuracy() > 200 ? 200 : point.getAccuracy()) < radius;
        }
    }

    /**
     * @return true,合法
     */
    @Override
    public final boolean isValid() {
        // 0, negative and NaN radii all fail this test, since NaN > 0 is false in Java.
        return radius > 0;
    }

    @Override
    public final boolean onCompare(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "64d90ea48c0219b0f9f043b85df105e0", 4611686018427387904L, new Class[]{Object.class}, boolean.class)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
                    "64d90ea48c0219b0f9f043b85df105e0", new Class[]{Object.class}, boolean.class);
        }
        if (obj == this) {
            return true;
        }
        if (obj instanceof GeoCircle) {
            GeoCircle comp = (GeoCircle) obj;
            // Centers compare by latitude and longitude only, through GeoPoint.equals. Radii
            // compare with exact double equality, so 100.0 and 100.0000001 count as different
            // circles.
            if (center.equals(comp.center) && radius == comp.radius) {
                return true;
            }
        }
        return false;
    }

    /**
     * @brief 设置中心点
     **/
    public void setCenter(GeoPoint center) {
        // No validation is done, so any GeoPoint, or null, replaces the center.
        this.center = center;
    }

    /**
     * @brief 设置半径
     **/
    public void setRadius(double radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, false,
                "33a46d48a404c19d549d889fb5112a95", 4611686018427387904L, new Class[]{double.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, false,
                    "33a46d48a404c19d549d889fb5112a95", new Class[]{double.class}, Void.TYPE);
            return;
        }
        // No validation is done, so a non-positive value makes isValid() false from here on.
        this.radius = radius;
    }
}
