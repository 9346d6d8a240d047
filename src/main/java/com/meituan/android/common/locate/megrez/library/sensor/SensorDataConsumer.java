/*
 * Collects accelerometer, gyroscope and magnetometer samples into a cache and hands them to the
 * native engine in batches. Each incoming sample first triggers a check of the cache against the
 * batch size from SensorConfigProvider. A full cache is sorted by timestamp, sent as parallel
 * arrays and cleared. onStart must be called before a session so that stale samples are filtered
 * out and the first batch is thrown away, and onStop only empties the cache. Real events are also
 * forwarded to the Barometers listener, and kept samples go to an optional listener.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.locate.megrez.library.NativeStub;
import com.meituan.android.common.locate.megrez.library.model.SensorData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SensorDataConsumer implements SensorEventListener {

    private Handler handler;

    private ArrayList<SensorData> mDataCache;

    /**
     * Samples stamped at or before this value are dropped; onStart sets it.
     */
    private double mFilterStartTime = 0;

    /**
     * True right after onStart, so the first full batch is discarded rather than sent.
     */
    private boolean isFirstReportNative = false;

    public interface EngineSensorDataListener {
        void onReceiveNewData(SensorData data);
    }

    private EngineSensorDataListener listener;

    public SensorDataConsumer(Looper looper) {
        mDataCache = new ArrayList<>();
        handler = new Handler(looper);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void report2NativeIfCacheFull() {
        // The check runs before the new sample is added, so when samples arrive one at a time a
        // sent batch holds exactly the report size; with a size of 0 the check passes on every
        // call.
        if (mDataCache.size() >= SensorConfigProvider.getNativeReportSize()) {
            // 启动后的第一批缓存数据丢弃,不上报
            if (isFirstReportNative) {
                isFirstReportNative = false;
                mDataCache.clear();
                return;
            }
            boolean report = reportToEngine();
            // The cache is cleared whether or not the engine accepted the batch, so rejected data
            // is lost and only the error flag records it.
            mDataCache.clear();
            if (!report) {
                ErrorProvider.setExceptionHolder(1);
            }
        }
    }

    private boolean reportToEngine() {
        // Events from different sensors interleave, so ordering by timestamp gives the engine one
        // time-ordered stream; Collections.sort is stable, so equal timestamps keep their arrival
        // order.
        sortSensorData(mDataCache);
        double[] ts = new double[mDataCache.size()];
        int[] types = new int[mDataCache.size()];
        Object[] dataes = new Object[mDataCache.size()];
        for (int i = 0; i < mDataCache.size(); ++i) {
            ts[i] = mDataCache.get(i).timestamp;
            types[i] = mDataCache.get(i).sensorType;
            dataes[i] = mDataCache.get(i).data;
        }
        // The three arrays are index-aligned: entry i describes the same sample in each.
        return NativeStub.sendInertialData(ts, types, dataes, mDataCache.size());
    }

    private void sortSensorData(List<SensorData> ms) {
        Collections.sort(ms, new Comparator<SensorData>() {
            @Override
            public int compare(SensorData model, SensorData model2) {
                return model.timestamp < model2.timestamp ? -1 : (model.timestamp == model2.timestamp ? 0 : 1);
            }
        });
    }

    public void clearListener() {
        listener = null;
    }

    public void onMockDataGot(SensorData data) {
        report2NativeIfCacheFull();
        // Mock samples skip the start-time filter and the listener, unlike real events.
        mDataCache.add(data);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (null == event || null == event.values || event.values.length == 0) return;

        // Forwarded before any filtering, so the barometer sees pressure and motion events alike,
        // including those before the start time.
        Barometers.getSensorEventListener().onSensorChanged(event);

        report2NativeIfCacheFull();
        SensorData data = null;
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Values are cloned because the framework may reuse the event's array; the type codes
            // 0, 1 and 2 match the SensorConfigProvider keys.
            data = new SensorData(event.timestamp, 0, event.values.clone());
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            data = new SensorData(event.timestamp, 1, event.values.clone());
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            data = new SensorData(event.timestamp, 2, event.values.clone());
        }
        // Pressure and other sensor types leave data null, so they are never cached.
        if (data != null) {
            if (data.timestamp <= mFilterStartTime) {
                // do nothing
            } else {
                if (listener != null) {
                    // The listener gets each kept sample at once, before it waits in the cache.
                    listener.onReceiveNewData(data);
                }
                mDataCache.add(data);
            }
        }
    }

    public void onStart(double filterStartTimeStamp) {
        mDataCache.clear();
        mFilterStartTime = filterStartTimeStamp;
        isFirstReportNative = true;
    }

    public void onStop() {
        mDataCache.clear();
    }

    public void setEngineSensorListener(EngineSensorDataListener bus) {
        this.listener = bus;
    }

}
