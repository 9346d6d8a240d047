package com.meituan.android.privacy.interfaces;

import android.Manifest;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.content.pm.PackageManager;

import com.meituan.android.singleton.ApplicationSingleton;

/**
 * Entry of the privacy SDK.
 */
public final class Privacy {
    private Privacy() {
    }

    /** Requests may carry the location while the app holds a location permission. */
    public static NetFilter createNetFilter() {
        return url -> {
            Context context = ApplicationSingleton.getInstance();
            if (context == null) {
                return 0L;
            }
            boolean granted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            return granted ? 1L : 0L;
        };
    }

    /** The content resolver that a business (token) reads and writes shared storage through. */
    public static ContentResolverInterface createContentResolver(Context context, String token) {
        return new ContentResolverImpl(context, token);
    }

    /** The guard that checks and asks for the privacy SDK's permissions. */
    public static IPermissionGuard createPermissionGuard() {
        return new PermissionGuard();
    }

    /**
     * The camera that a business (token) opens. A camera is a device that is not rebuilt here:
     * none opens, and null tells the caller so.
     */
    public static CameraInterface createCamera(String token, int cameraId) {
        return null;
    }

    /** The Camera2 manager that a business (token) opens cameras through: none here (see createCamera). */
    public static Camera2Interface createCameraManager(Context context, String token) {
        return null;
    }

    /** The sensor manager that a business (token) reads sensors through; null where the device has none. */
    public static MtSensorManager createSensorManager(Context context, String token) {
        final SensorManager manager = context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            return null;
        }
        return new MtSensorManager() {
            @Override
            public Sensor getDefaultSensor(int type) {
                return manager.getDefaultSensor(type);
            }

            @Override
            public boolean registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs) {
                return sensor != null && manager.registerListener(listener, sensor, samplingPeriodUs);
            }

            @Override
            public void unregisterListener(SensorEventListener listener, Sensor sensor) {
                manager.unregisterListener(listener, sensor);
            }
        };
    }
}
