/*
 * Serves the "startGyroscope" and "stopGyroscope" calls by looking up a GyroscopeListener with the
 * token taken from the request data. Starting registers that listener for TYPE_GYROSCOPE readings
 * through a privacy-wrapped sensor manager and builds a Throttler. Each reading is copied into
 * values and triggers the throttler, whose action publishes x, y and z as an onGyroscopeChange
 * event while listening is set. Stopping unregisters the listener and drops both the throttler and
 * the manager, so a later start builds them again. Start and stop are synchronized on the
 * listener.
 */
package com.meituan.mmp.lib.api.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.mmp.lib.api.AbsApi;
import com.meituan.mmp.lib.interfaces.EventPublisher;
import com.meituan.mmp.lib.utils.Throttler;
import com.meituan.mmp.main.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GyroscopeModule extends DeviceModule<GyroscopeModule.GyroscopeListener> {
    public GyroscopeModule() {
    }

    @Override
    public String normalizeName(String name) {
        // Null or empty names map to the fixed default name.
        return TextUtils.isEmpty(name) ? "GyroscopeDefault" : name;
    }

    @Override
    public GyroscopeListener createListener(@NonNull MtSensorManager sensorManager, String name) {
        // The listener gets the module's context and event publisher, so its readings are
        // published through this module.
        return new GyroscopeListener(getContext(), sensorManager, name, getEventPublisher());
    }

    @Override
    public String[] getApis() {
        return new String[]{"startGyroscope", "stopGyroscope"};
    }

    @Override
    public String[] getEvents() {
        return new String[]{"onGyroscopeChange", "startGyroscope", "stopGyroscope"};
    }

    @Override
    public void invoke(String event, JSONObject data, IApiCallback callback) {
        // Events other than the two cases are ignored, and no callback is invoked.
        switch (event) {
            case "startGyroscope":
                GyroscopeListener listener = obtainListener(AbsApi.getToken(data));
                if (listener != null) {
                    listener.startSensor(data, callback);
                } else {
                    // If no listener is obtained, the call fails with code -1.
                    callback.onFail(AbsApi.codeJson(-1, "auth granted but got no data"));
                }
                break;
            case "stopGyroscope":
                // Stopping only looks up an existing listener and does not obtain one.
                listener = findListener(AbsApi.getToken(data));
                if (listener != null) {
                    listener.stopSensor(callback);
                } else {
                    callback.onFail(null);
                }
                break;
        }
    }

    public static class GyroscopeListener extends ImageDeleteListener implements SensorEventListener {
        public Throttler pusher;
        public float[] values;//xyz三个方向的角速度(弧度/秒)
        /**
         * Starts true and is cleared by startSensor. The early-success check also needs a non-null
         * sensorManager, so after stopSensor a new start registers again.
         */
        public boolean idle;

        public final synchronized void startSensor(JSONObject data, @Nullable IApiCallback callback) {
            // When already running, the call reports success without registering a second time.
            if (!idle && sensorManager != null) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
                return;
            }

            idle = false;
            int interval = parseSensorDelay(data);
            if (sensorManager == null) {
                // The manager is created lazily, using this listener's name.
                sensorManager = Privacy.createSensorManager(context, name);
            }
            if (sensorManager != null) {
                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                // If registration fails, the code falls through: it unregisters, clears the
                // manager so the next start retries from scratch, then reports failure.
                if (sensorManager.registerListener(this, sensor, interval)) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    // The throttler paces publishing, using the sensor delay converted by
                    // delayToInterval.
                    pusher = new Throttler(delayToInterval(interval), new Throttler.Action() {
                        @Override
                        public boolean execute() {
                            // While listening is cleared, nothing is published and false is
                            // returned.
                            if (!listening) {
                                return false;
                            }
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // values holds three entries. The constructor sets it that way,
                                // and it is only replaced by three-element readings.
                                jsonObject.put("x", values[0]);
                                jsonObject.put("y", values[1]);
                                jsonObject.put("z", values[2]);

                                if (eventListener != null) {
                                    eventListener.publish("onGyroscopeChange", jsonObject.toString(), 0);
                                }
                            } catch (JSONException e) {
                                // A JSON error is printed, and the action still returns true.
                                e.printStackTrace();
                            }
                            return true;
                        }
                    });
                    return;
                }
                sensorManager.unregisterListener(this);
                sensorManager = null;
            }
            if (callback != null) {
                callback.onFail(null);
            }
        }

        public final synchronized void stopSensor(@Nullable IApiCallback callback) {
            // A non-null manager marks a running sensor, so stopping one that was never started
            // fails.
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
                // Clearing pusher means readings that arrive late no longer trigger publishing.
                pusher = null;
                sensorManager = null;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            } else {
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        }

        public GyroscopeListener(Context context, MtSensorManager sensorManager, String name, EventPublisher eventListener) {
            super(context, sensorManager, name, eventListener);
            this.values = new float[3];
            this.idle = true;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                // Readings of any other length are dropped.
                if (event.values != null && event.values.length == 3) {
                    // The array is cloned so that later changes to the event's array leave the
                    // stored reading untouched.
                    this.values = event.values.clone();
                    if (pusher != null) {
                        pusher.trigger();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void stop(IApiCallback callback) {
            // The generic stop request goes through the same synchronized stop path.
            stopSensor(callback);
        }
    }
}
