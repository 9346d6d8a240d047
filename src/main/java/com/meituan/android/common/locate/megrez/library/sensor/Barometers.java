/*
 * Turns pressure readings into an altitude held in one static field that any caller can read. The
 * static initializer builds a single SensorEventListener that recomputes the altitude on each
 * pressure event. getSensorEventListener hands out that listener so it can be registered, and
 * getAltitude returns the latest value, which stays DEFAULT_ALTITUDE until the first pressure
 * event.
 */
package com.meituan.android.common.locate.megrez.library.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Tracks the altitude derived from barometer pressure readings
 * 
 * */
public class Barometers {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Shared across the process and overwritten by every pressure event. No timestamp is kept, so
	 * a reader cannot tell how old the value is.
	 */
	private static float Altitude;

	/**
	 * Marks that no pressure reading has arrived yet; getAltitude returns it until the listener
	 * first fires.
	 */
	public static final float DEFAULT_ALTITUDE = -1000.0f;
	/**
	 * One listener instance for the whole process, created once in the static initializer below.
	 */
	private static SensorEventListener BaroSensorListener;
	static {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b54f027c5fc40cf33fdbcf486efb3f1c", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b54f027c5fc40cf33fdbcf486efb3f1c", new Class[0], Void.TYPE);
		} else {
			Altitude = DEFAULT_ALTITUDE;
			BaroSensorListener = new SensorEventListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				// Accuracy changes are ignored, and each reading is used as delivered.
				public final void onAccuracyChanged(Sensor sensor, int accuracy) {
				}

				// Null events and events from other sensor types leave the stored altitude
				// unchanged.
				public final void onSensorChanged(SensorEvent sensorEvent) {
					if (PatchProxy.isSupport(new Object[]{sensorEvent}, this, changeQuickRedirect, false, "100eea2c69451f112872bd7fa8928df3", 4611686018427387904L, new Class[]{SensorEvent.class}, Void.TYPE)) {
						PatchProxy.accessDispatch(new Object[]{sensorEvent}, this, changeQuickRedirect, false, "100eea2c69451f112872bd7fa8928df3", new Class[]{SensorEvent.class}, Void.TYPE);
					} else if (sensorEvent != null && sensorEvent.sensor.getType() == 6) {
						// type 6 is the pressure sensor
						Barometers.Altitude = Barometers.getAltitude(sensorEvent.values[0]);
					}
				}
			};
		}
	}

    public Barometers() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89f2319d058d79a8c94fe495966fb65c", 4611686018427387904L, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89f2319d058d79a8c94fe495966fb65c", new Class[0], Void.TYPE);
		}
	}

	/**
	 * Expects pressure in hectopascals, as the pressure sensor reports in values[0]. For example,
	 * 1013.25 gives 0 m, and 900 gives 44330 × (1 − 0.8882^0.1903) ≈ 44330 × 0.0223 ≈ 989 m. Lower
	 * pressure gives a higher altitude.
	 */
	private static float getAltitude(float pressure) {
		if (PatchProxy.isSupport(new Object[]{new Float(pressure)}, null, changeQuickRedirect, true, "a1022a1dc4ba9997d624b8eea2abd53c", 4611686018427387904L, new Class[]{Float.TYPE}, Float.TYPE)) {
			return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(pressure)}, null, changeQuickRedirect, true, "a1022a1dc4ba9997d624b8eea2abd53c", new Class[]{Float.TYPE}, Float.TYPE)).floatValue();
		}
		// barometric formula against standard sea-level pressure
		return 44330.0f * (1.0f - (float) Math.pow(pressure / 1013.25f, 0.19029495120048523d));
	}

	public static float getAltitude() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fb3a524a91f4ece387dec542cfdee043", 4611686018427387904L, new Class[0], Float.TYPE)) {
			return ((Float) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fb3a524a91f4ece387dec542cfdee043", new Class[0], Float.TYPE)).floatValue();
		}
		return Altitude;
	}

	/**
	 * Returns the same static instance on every call, so registration and unregistration must both
	 * use this object.
	 */
	public static SensorEventListener getSensorEventListener() {
		if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cc8348b2af516539635b5c5bad52fe07", 4611686018427387904L, new Class[0], SensorEventListener.class)) {
			return (SensorEventListener) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cc8348b2af516539635b5c5bad52fe07", new Class[0], SensorEventListener.class);
		}
		return BaroSensorListener;
	}
}
