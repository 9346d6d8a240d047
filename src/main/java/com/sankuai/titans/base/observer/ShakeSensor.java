/*
 * Turns raw accelerometer readings into shake events. start registers this object with a sensor
 * manager obtained through Privacy, and stop unregisters it. Between them, onSensorChanged
 * compares the summed x, y and z acceleration with the last accepted sample and calls the
 * ShakeCallback when the change is large enough. The callback must be set through
 * setShakeCallback; without it, detected shakes are dropped.
 */
package com.sankuai.titans.base.observer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.meituan.android.privacy.interfaces.MtSensorManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShakeSensor implements SensorEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public MtSensorManager sensorManager;
    public ShakeCallback shakeCallback;
    public long lastShakeTime;
    /**
     * Each starts at -1, so the first sample is compared with a sum of -3. Because lastSensorTime
     * starts at 0, that first interval is huge and the computed speed is near zero.
     */
    public float lastX=-1.0f,lastY=-1.0f,lastZ=-1.0f;
    public long lastSensorTime;


    public interface ShakeCallback{
        void onShake();
    }
    public void stop(){
        if(PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,2645045)){
            PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,2645045);
            return;
        }
        if(sensorManager != null){
            // Setting the manager to null makes a second stop a no-op.
            sensorManager.unregisterListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
            sensorManager = null;
        }
    }
    public void start(){
        if(PatchProxy.isSupport(new Object[]{},this,changeQuickRedirect,675875)){
            PatchProxy.accessDispatch(new Object[]{},this,changeQuickRedirect,675875);
            return;
        }
        sensorManager = Privacy.createSensorManager(context,"KNB-Android");
        if(sensorManager == null){
            return;
        }
        // If registration reports failure, the listener is unregistered again so that no partial
        // registration remains.
        boolean isSupported=sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
        if(!isSupported){
            sensorManager.unregisterListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if(PatchProxy.isSupport(new Object[]{sensorEvent},this,changeQuickRedirect,6260805)){
            PatchProxy.accessDispatch(new Object[]{sensorEvent},this,changeQuickRedirect,6260805);
            return;
        }
        if(sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER){
            return;
        }
        float[] values=sensorEvent.values;
        if(values == null || values.length < 3){
            return;
        }
        long nowTime=System.currentTimeMillis();
        // Sample at most every 100 ms; a shake is a large change in summed acceleration,
        // reported at most once per second.
        if(nowTime - lastSensorTime > 100){
            // Example: the sum goes from 9.8 to 16.8 over 120 ms, giving 7 / 120 * 10000, about
            // 583, which is above 500. A change of 6 over the same time gives exactly 500 and is
            // not a shake.
            float speed = Math.abs(values[0]+values[1]+values[2]-lastX-lastY-lastZ)/(nowTime-lastSensorTime)*10000;
            if(speed > 500 &&
            nowTime - lastShakeTime > 1000){
                lastShakeTime = nowTime;
                if(shakeCallback != null){
                    shakeCallback.onShake();
                }
            }
            // Updated on every accepted sample, shake or not. Readings inside the 100 ms window
            // never reach this point, so the next comparison is against this sample.
            lastSensorTime = nowTime;
            lastX = values[0];
            lastY = values[1];
            lastZ = values[2];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public ShakeSensor(Context context) {
        if(PatchProxy.isSupport(new Object[]{context},this,changeQuickRedirect,12949192)){
            PatchProxy.accessDispatch(new Object[]{context},this,changeQuickRedirect,12949192);
            return;
        }
        this.context = context;
    }
    public void setShakeCallback(ShakeCallback shakeCallback) {
        this.shakeCallback = shakeCallback;
    }
}
