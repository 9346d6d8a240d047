/*
 * Owns the device's accelerometer, gyroscope, magnetometer and pressure sensors and drives a
 * session of the native inertial engine. The constructor looks up the default sensors and builds
 * the shared sampling table and a SensorDataConsumer on the given looper. initNativeEngine passes
 * that table to the engine, start sets the start location and registers the consumer, and stop
 * unregisters the consumer and resets the engine. Sensor callbacks are delivered through a handler
 * on the constructor's looper. The barometer can also run on its own through a separate pair of
 * start and stop methods.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.NativeStub;
import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.SensorConfig;

public class SensorCore  {
    private SensorManager mSensorManager;
    private SensorDataConsumer mSensorDataConsumer;

    private Handler mHandler;
    private boolean isDataMockModeEnable = false;

    private Sensor mAccSensor;
    private Sensor mGyroSensor;
    private Sensor mMagSensor;
    private Sensor mPressureSensor;
    private SensorConfigProvider mConfigProvider;

    public SensorCore(Context context, Looper looper) {
        mHandler = new Handler(looper);
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mAccSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mGyroSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        mMagSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        mPressureSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // Must run after the sensors are fetched; a missing sensor is passed as null and gets no
        // config entry.
        mConfigProvider = new SensorConfigProvider(mAccSensor, mGyroSensor, mMagSensor, mPressureSensor);
        mSensorDataConsumer = new SensorDataConsumer(looper);
    }

    /**
     * Uses the keys 0 to 3 that SensorConfigProvider assigned; the rate passed is the configured
     * interval, which Android reads as a sampling period in microseconds.
     */
    private void registerSensor() {
        if (mAccSensor != null) {
            mSensorManager.registerListener(mSensorDataConsumer, mAccSensor, mConfigProvider.get(0).interval, mHandler);
        }
        if (mGyroSensor != null) {
            mSensorManager.registerListener(mSensorDataConsumer, mGyroSensor, mConfigProvider.get(1).interval, mHandler);
        }
        if (mMagSensor != null) {
            mSensorManager.registerListener(mSensorDataConsumer, mMagSensor, mConfigProvider.get(2).interval, mHandler);
        }
        if (mPressureSensor != null) {
            mSensorManager.registerListener(mSensorDataConsumer, mPressureSensor, mConfigProvider.get(3).interval, mHandler);
        }
    }

    public SensorDataConsumer getSensorDataConsumer() {
        return mSensorDataConsumer;
    }

    public synchronized  boolean initNativeEngine(double initParams) {
        boolean isSuccess = false;
        if (mConfigProvider == null) {
            return false;
        }
        // Reads the static table, so it reflects whichever provider last wrote to it.
        SparseArray<SensorConfig> mSensorConfigs = SensorConfigProvider.getSensorConfigs();
        if (null == mSensorConfigs) {
            return isSuccess;
        }

        int[] types = new int[mSensorConfigs.size()];
        double[] filterstime = new double[mSensorConfigs.size()];

        // SparseArray iterates its keys in ascending order, so types and filterstime are parallel
        // arrays ordered by key for the sensors present.
        for (int i = 0; i < mSensorConfigs.size(); i++) {
            types[i] = mSensorConfigs.keyAt(i);
            filterstime[i] = mSensorConfigs.get(types[i]).sample;
        }

        // Also gives the engine the batches-per-second figure that sizes the consumer's batches.
        isSuccess =  NativeStub.initEngine(initParams, SensorConfigProvider.getNativeReportTimeInOneSecond(), types, filterstime);
        return isSuccess;
    }

    public boolean isCoreSensorAvailable() {
        // Pressure is optional; only these three sensors gate a session.
        return mGyroSensor != null && mAccSensor != null && mMagSensor != null;
    }

    public void setMockMode(boolean mockMode) {
        this.isDataMockModeEnable = mockMode;
    }

    public synchronized boolean start(double startTimestamp, InertialLocation location) {
        boolean isStartSuccess = false;

        // Error state is cleared before each session so that a flag from an earlier run does not
        // carry over.
        ErrorProvider.reset();
        isStartSuccess =  NativeStub.setStartLocation(startTimestamp, location) & true;

        // Sensors are registered only if the engine accepted the start location and all three core
        // sensors exist; otherwise nothing is registered and false is returned. In mock mode no
        // listener is registered, and samples must come in through onMockDataGot.
        if (isStartSuccess && isCoreSensorAvailable()) {
            if (!isDataMockModeEnable) {
                registerSensor();
            }
            // Clears the cache, drops samples stamped at or before startTimestamp and marks the
            // first batch to be discarded.
            mSensorDataConsumer.onStart(startTimestamp);
            return true;
        } else {
            isStartSuccess = false;
        }
        return isStartSuccess;
    }

    public boolean startBarometersAlone() {
        // Registers the Barometers listener directly, apart from any session; the consumer also
        // forwards every event it receives to that same listener.
        if (mPressureSensor != null && mConfigProvider.get(3) != null) {
            mSensorManager.registerListener(Barometers.getSensorEventListener(),
                    mPressureSensor, mConfigProvider.get(3).interval, mHandler);
            return true;
        }
        return false;
    }

    public synchronized void stop(double timestamp) {
        if (!isDataMockModeEnable) {
            // Removes the consumer from every sensor it was registered on; the standalone
            // barometer listener stays registered.
            mSensorManager.unregisterListener(mSensorDataConsumer);
        }
        // The cache is cleared before the engine is reset, so a partial batch is dropped instead
        // of sent.
        mSensorDataConsumer.onStop();
        NativeStub.resetEngine(timestamp);
        ErrorProvider.reset();
    }

    public boolean stopBarometersAlone() {
        if (mPressureSensor != null) {
            mSensorManager.unregisterListener(Barometers.getSensorEventListener());
            return true;
        }
        return false;
    }

}
