/*
 * Watches the device's ambient light sensor and tells a CameraManager whether it is dark, along
 * with the measured value. start stores the camera and registers for light readings through
 * SensorPrivacyProxy. Each reading is then compared with two thresholds, and stop unregisters the
 * listener and drops the camera. Readings between the thresholds send nothing, so the camera keeps
 * the last state it was given.
 */
package com.meituan.android.uitool.zxing;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.meituan.android.privacy.aop.SensorPrivacyProxy;
import com.meituan.android.uitool.zxing.camera.CameraManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Reports ambient light to the camera: dark at or below the low threshold,
 * light at or above the high threshold.
 *
 * 感光传感器
 *
 */
public final class OrientationListener implements SensorEventListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public Context context;
  public Sensor sensor;
  public CameraManager camera;
  /**
   * The constructor sets the defaults to 45 and 100 lux, and the setters accept any value without
   * checks. If low is raised to or above high, a reading at or below low is still reported as
   * dark, because that test runs first.
   */
  public float lowThreshold;
  public float highThreshold;

  public OrientationListener(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13684207)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13684207);
      return;
    }
    lowThreshold = 45.0f;
    highThreshold = 100.0f;
    this.context = context;
  }

  public void start(CameraManager camera) {
    if (PatchProxy.isSupport(new Object[]{camera}, this, changeQuickRedirect, 551667)) {
      PatchProxy.accessDispatch(new Object[]{camera}, this, changeQuickRedirect, 551667);
      return;
    }
    this.camera = camera;
    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    sensor = SensorPrivacyProxy.getDefaultSensor(sensorManager, Sensor.TYPE_LIGHT);
    // On a device without a light sensor nothing is registered, but the camera reference is still
    // kept.
    if (sensor != null) {
      SensorPrivacyProxy.registerListener(sensorManager, this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
  }

  public void stop() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16286669)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16286669);
      return;
    }
    // When start found no sensor, stop does nothing, so camera stays set.
    if (sensor != null) {
      SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      SensorPrivacyProxy.unregisterListener(sensorManager, this);
      camera = null;
      sensor = null;
    }
  }

  @Override
  public void onSensorChanged(SensorEvent sensorEvent) {
    if (PatchProxy.isSupport(new Object[]{sensorEvent}, this, changeQuickRedirect, 5835895)) {
      PatchProxy.accessDispatch(new Object[]{sensorEvent}, this, changeQuickRedirect, 5835895);
      return;
    }
    // For a light sensor, values[0] is the illuminance in lux. Example with the defaults: 30
    // reports dark, 70 reports nothing and 120 reports light.
    float ambientLightLux = sensorEvent.values[0];
    // With a null camera, as before start, the reading is dropped.
    if (camera != null) {
      if (ambientLightLux <= lowThreshold) {
        camera.updateAmbientLight(true, ambientLightLux);
      } else if (ambientLightLux >= highThreshold) {
        camera.updateAmbientLight(false, ambientLightLux);
      }
    }
  }


  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // do nothing
  }

  public void setHighThreshold(float highThreshold) {
    this.highThreshold = highThreshold;
  }

  public void setLowThreshold(float lowThreshold) {
    this.lowThreshold = lowThreshold;
  }

}
