// Stand-in for the privacy SDK's checked sensor calls: each hands on to the SensorManager.
package com.meituan.android.privacy.aop;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class SensorManagerProxy {
    private SensorManagerProxy() {
    }

    public static Sensor getDefaultSensor(SensorManager manager, int type) {
        return manager.getDefaultSensor(type);
    }

    public static boolean registerListener(SensorManager manager, SensorEventListener listener, Sensor sensor, int delay) {
        return manager.registerListener(listener, sensor, delay);
    }
}
