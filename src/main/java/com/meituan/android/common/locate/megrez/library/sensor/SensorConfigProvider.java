/*
 * Builds a static table of per-sensor sampling settings, keyed 0 to 3 for accelerometer,
 * gyroscope, magnetometer and pressure. From the entries flagged for native reporting it works out
 * how many cached samples make one batch for the native engine. The constructor fills the table
 * and then computes the batch size, and the static getters expose both to the rest of the package.
 * The table and the sizes are static, so every instance writes into and reads from the same state.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.model.SensorConfig;

public class SensorConfigProvider {
    /**
     * Shared across instances; a later constructor overwrites entries that have the same key
     * rather than adding new ones.
     */
    private static SparseArray<SensorConfig> mSensorConfigs = new SparseArray<>();
    private static int mNativeCacheReportSize = 0;
    private static int NativeReportTimeInOneSecond = 5;

    public SensorConfigProvider(Sensor mAccSensor, Sensor mGyroSensor, Sensor mMagSensor, Sensor mPressureSensor) {
        initSensorConfig(mAccSensor, mGyroSensor, mMagSensor, mPressureSensor);
    }

    /**
     * Adds up samples per second over the natively reported sensors and splits the total into five
     * batches per second. For example, accelerometer and gyroscope at 10000 us give 100 each and
     * the magnetometer at 20000 us gives 50, while pressure is excluded, so 250 / 5 = 50 samples
     * per batch.
     */
    private void calculateNativeReportParams() {
        mNativeCacheReportSize = 0;     // 清空数据
        for (int i = 0; i < mSensorConfigs.size(); ++i) {
            SensorConfig config = mSensorConfigs.valueAt(i);
            if (config.isReportNative) {
                mNativeCacheReportSize += getSensorCacheCount(config.interval);
            }
        }
        mNativeCacheReportSize = mNativeCacheReportSize / NativeReportTimeInOneSecond;
    }

    public static int getNativeReportSize() {
        return mNativeCacheReportSize;
    }

    public static int getNativeReportTimeInOneSecond() {
        return NativeReportTimeInOneSecond;
    }

    // 每秒采样数,interval 单位为微秒
    private static int getSensorCacheCount(long sensoe_sample) {
        // The result is truncated toward zero, so a period longer than one second yields 0, and a
        // period of 0 gives infinity, which the cast turns into Integer.MAX_VALUE.
        return (int) ((double) 1 / ((float) sensoe_sample / 1e6));
    }

    public static SparseArray<SensorConfig> getSensorConfig() {
        return mSensorConfigs;
    }

    public static SparseArray<SensorConfig> getSensorConfigs() {
        return mSensorConfigs;
    }

    private boolean initSensorConfig(Sensor mAccSensor, Sensor mGyroSensor, Sensor mMagSensor, Sensor mPressureSensor) {
        // Without an accelerometer and a gyroscope nothing is stored and the batch size is not
        // recomputed, so it keeps its previous value, which is 0 on first use.
        if (mGyroSensor == null || mAccSensor == null) return false;

        //期望采样周期,微秒
        if (mAccSensor != null) {
            mSensorConfigs.put(0, new SensorConfig(10000, mAccSensor, true));
        }

        if (mGyroSensor != null) {
            mSensorConfigs.put(1, new SensorConfig(10000, mGyroSensor, true));
        }

        if (mMagSensor != null) {
            mSensorConfigs.put(2, new SensorConfig(20000, mMagSensor, true));
        }

        if (mPressureSensor != null) {
            // Pressure is sampled but not reported natively, so it does not count toward the batch
            // size.
            mSensorConfigs.put(3, new SensorConfig(200000, mPressureSensor, false));
        }

        calculateNativeReportParams();
        return true;
    }

    public SensorConfig get(int type) {
        return mSensorConfigs.get(type);
    }
}
