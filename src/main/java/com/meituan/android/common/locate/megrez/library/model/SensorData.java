package com.meituan.android.common.locate.megrez.library.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * sensor data
 */
public class SensorData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int sensorType;
    /**
     * The array is kept by reference, not copied.
     */
    public float[] data;
    public double timestamp;

    /**
     * sensor data consumed by consumer
     *
     * @param absTimeInNano timestamp in nanoseconds, stored in seconds
     * @param sensorType    type of the sensor
     * @param data          sensor values
     */
    public SensorData(double absTimeInNano, int sensorType, float[] data) {
        // Nanoseconds to seconds: 1,500,000,000 ns becomes 1.5 s.
        this.timestamp = absTimeInNano * Math.pow(10.0d, -9.0d);
        this.sensorType = sensorType;
        this.data = data;
    }
}
