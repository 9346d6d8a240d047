package com.meituan.android.common.locate.megrez.library.model;

import android.hardware.Sensor;

/**
 * One sensor's sampling set-up: the sensor, its sampling interval in microseconds, and whether its
 * samples are reported to the native engine.
 */
public class SensorConfig {
    public int interval;
    public Sensor sensor;
    public boolean isReportNative;

    public SensorConfig(int interval, Sensor sensor, boolean isReportNative) {
        this.interval = interval;
        this.sensor = sensor;
        this.isReportNative = isReportNative;
    }
}
