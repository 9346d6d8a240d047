package com.meituan.android.privacy.interfaces;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;

/**
 * The sensor manager that the privacy SDK hands a business (Privacy.createSensorManager): the
 * system's sensor calls, made for the business that asked.
 */
public interface MtSensorManager {
    Sensor getDefaultSensor(int type);

    boolean registerListener(SensorEventListener listener, Sensor sensor, int samplingPeriodUs);

    void unregisterListener(SensorEventListener listener, Sensor sensor);
}
