/*
 * Drives inertial positioning from Java by wrapping one SensorCore and calling the native layer
 * through NativeStub. The constructor creates the SensorCore. Starting, stopping, native
 * initialisation, the barometer-only calls, mock mode and the sensor consumer are all passed to
 * that SensorCore. reset, setNativeSoLoadedState and getLocation go straight to NativeStub, and
 * getAltitude reads Barometers. Methods that take no time argument use boot-relative seconds from
 * getCurrentTimeInSecond. Every method first asks PatchProxy whether a replacement is registered
 * in changeQuickRedirect, and if one is, it returns that result instead of running its own body.
 */
package com.meituan.android.common.locate.megrez.library;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.sensor.Barometers;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorProvider;
import com.meituan.android.common.locate.megrez.library.sensor.SensorCore;
import com.meituan.android.common.locate.megrez.library.sensor.SensorDataConsumer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Java entry point of the engine, driving the sensor core and the native stub
 *
 */
public class Engine {

    /**
     * Static hook passed to every PatchProxy check in this class; the class never assigns it
     * itself, so whether the redirect branches run depends entirely on what outside code stores
     * here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * sensor hub for providing data for core
     */
    private SensorCore sensorCore;

    /**
     * The context and looper go only to the new SensorCore, and every later instance call except
     * getAltitude and getLocation goes through that object.
     */
    public Engine(Context context, Looper looper) {
        if (PatchProxy.isSupport(new Object[]{context, looper}, this, changeQuickRedirect, false, "fcfe826fe6e15b19bb26728e79077223", 4611686018427387904L, new Class[]{Context.class, Looper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, looper}, this, changeQuickRedirect, false, "fcfe826fe6e15b19bb26728e79077223", new Class[]{Context.class, Looper.class}, Void.TYPE);
        } else {
            sensorCore = new SensorCore(context, looper);
        }
    }

    /**
     * Converts milliseconds since boot into seconds, so 12345 ms becomes 12.345. This clock keeps
     * counting through deep sleep and does not jump when the wall clock is changed.
     */
    private static double getCurrentTimeInSecond() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5d1f32922a1f5c06c836f58bc2db93cc", 4611686018427387904L, new Class[0], Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5d1f32922a1f5c06c836f58bc2db93cc", new Class[0], Double.TYPE)).doubleValue();
        }
        return SystemClock.elapsedRealtime() / 1000.0D;
    }

    /**
     * Static, so it needs no Engine instance. It resets the native engine with the current
     * boot-relative time, and the boolean is whatever NativeStub returns.
     */
    public static boolean reset() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b75300591b5392e11ba7deb7f8b14a8c", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b75300591b5392e11ba7deb7f8b14a8c", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return NativeStub.resetEngine(Engine.getCurrentTimeInSecond());
    }

    /**
     * Takes a caller-supplied time. To line up with the timestamps the other overloads produce,
     * pass seconds on the same elapsed-realtime scale as getCurrentTimeInSecond.
     */
    public static boolean reset(double timeInSecond) {
        if (PatchProxy.isSupport(new Object[]{new Double(timeInSecond)}, null, changeQuickRedirect, true, "12970e69a21cbe9aded69a254821c7f8", 4611686018427387904L, new Class[]{Double.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Double(timeInSecond)}, null, changeQuickRedirect, true, "12970e69a21cbe9aded69a254821c7f8", new Class[]{Double.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return NativeStub.resetEngine(timeInSecond);
    }

    /**
     * Passes the loaded flag to NativeStub. The boolean is boxed as a Byte of 1 or 0 only for the
     * PatchProxy check, and NativeStub receives the plain boolean.
     */
    public static void setNativeSoLoadedState(boolean loaded) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loaded ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "caf6c8a770ef6474dd5e6e8256d0116f", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loaded ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "caf6c8a770ef6474dd5e6e8256d0116f", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            NativeStub.setNativeSoLoadedState(loaded);
        }
    }

    /**
     * Does not touch SensorCore or NativeStub. It returns the last value the static Barometers
     * listener computed, or -1000 (Barometers.DEFAULT_ALTITUDE) if no pressure event has arrived
     * yet.
     */
    public float getAltitude() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d4992e7f0faa06124779d2d9a174e18", 4611686018427387904L, new Class[0], Float.TYPE)) {
            return ((Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d4992e7f0faa06124779d2d9a174e18", new Class[0], Float.TYPE)).floatValue();
        }
        return Barometers.getAltitude();
    }

    public InertialLocation getLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fcacce58b455aeb9ef02628449244ec", 4611686018427387904L, new Class[0], InertialLocation.class)) {
            return (InertialLocation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fcacce58b455aeb9ef02628449244ec", new Class[0], InertialLocation.class);
        }
        // Starts as an empty object; the native call writes into it.
        InertialLocation inertialLocation = new InertialLocation();
        // The boolean from the native call decides below whether the filled object is returned at
        // all.
        boolean location = NativeStub.getLocation(inertialLocation);
        // The error state is process-wide and this call reads it without clearing it. Once set, it
        // is copied into every later location until ErrorProvider.reset runs.
        if (ErrorProvider.isExceptionHappend()) {
            inertialLocation.isExceptionHappend = true;
            inertialLocation.exceptionReason = ErrorProvider.getReasonCode();
        }
        // A false native result throws the object away, error fields included. Callers must handle
        // null and see error details only alongside a successful read.
        if (!location) {
            inertialLocation = null;
        }
        return inertialLocation;
    }

    /**
     * Nothing is created here; it returns the consumer held by this Engine's SensorCore.
     */
    public SensorDataConsumer getSensorDataConsumer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c56e3c53070973e06b0ced5337303963", 4611686018427387904L, new Class[0], SensorDataConsumer.class)) {
            return (SensorDataConsumer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c56e3c53070973e06b0ced5337303963", new Class[0], SensorDataConsumer.class);
        }
        return this.sensorCore.getSensorDataConsumer();
    }

    public boolean initNativeEngine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c194911e100d9e9bb54f19a187db09fa", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c194911e100d9e9bb54f19a187db09fa", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Uses the current boot-relative time in seconds as the initialisation time.
        return initNativeEngine(getCurrentTimeInSecond());
    }

    public boolean initNativeEngine(double timeInSecond) {
        if (PatchProxy.isSupport(new Object[]{new Double(timeInSecond)}, this, changeQuickRedirect, false, "cdbf13384ed5c838874fade2626d4743", 4611686018427387904L, new Class[]{Double.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Double(timeInSecond)}, this, changeQuickRedirect, false, "cdbf13384ed5c838874fade2626d4743", new Class[]{Double.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Initialisation is routed through SensorCore rather than NativeStub directly, and the
        // result is whatever SensorCore reports.
        return this.sensorCore.initNativeEngine(timeInSecond);
    }

    public boolean isCoreSensorAvailable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4371f7dcaf332c52e4534bacacb4e4ab", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4371f7dcaf332c52e4534bacacb4e4ab", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Answered entirely by SensorCore; this class keeps no sensor state of its own.
        return this.sensorCore.isCoreSensorAvailable();
    }

    public void setMockMode(boolean mockMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(mockMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d57d6daa4aa3f3f4515c1942c0d334b1", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(mockMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d57d6daa4aa3f3f4515c1942c0d334b1", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Forwards the flag to SensorCore. As in setNativeSoLoadedState, the boolean is boxed
            // as a Byte only for the redirect check.
            this.sensorCore.setMockMode(mockMode);
        }
    }

    /**
     * Synchronized on this Engine, unlike the three-argument overload. It wraps the location and
     * the two extra values in a new InertialLocation and passes that to SensorCore.start with the
     * caller's time.
     */
    public synchronized boolean start(double timeInSecond, Location location, double firstExtra, double secondExtra) {
        if (PatchProxy.isSupport(new Object[]{new Double(timeInSecond), location, new Double(firstExtra), new Double(secondExtra)}, this, changeQuickRedirect, false, "93cb88f0b610f7cf93347bf419888371", 4611686018427387904L, new Class[]{Double.TYPE, Location.class, Double.TYPE, Double.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Double(timeInSecond), location, new Double(firstExtra), new Double(secondExtra)}, this, changeQuickRedirect, false, "93cb88f0b610f7cf93347bf419888371", new Class[]{Double.TYPE, Location.class, Double.TYPE, Double.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return this.sensorCore.start(timeInSecond, new InertialLocation(location, firstExtra, secondExtra));
    }

    public boolean start(Location location, double firstExtra, double secondExtra) {
        if (PatchProxy.isSupport(new Object[]{location, new Double(firstExtra), new Double(secondExtra)}, this, changeQuickRedirect, false, "56de3d73f432e6e4901f2cedc44cb3fd", 4611686018427387904L, new Class[]{Location.class, Double.TYPE, Double.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{location, new Double(firstExtra), new Double(secondExtra)}, this, changeQuickRedirect, false, "56de3d73f432e6e4901f2cedc44cb3fd", new Class[]{Location.class, Double.TYPE, Double.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Same as the timed overload but stamped with the current boot-relative time, and not
        // synchronized.
        return this.sensorCore.start(getCurrentTimeInSecond(), new InertialLocation(location, firstExtra, secondExtra));
    }

    public boolean startBarometersAlone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78f6a86104c3cd8b8cd5ff2c259663f0", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78f6a86104c3cd8b8cd5ff2c259663f0", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Delegates the barometer-only start to SensorCore and returns its result.
        // Barometers.getAltitude changes only once the shared listener receives pressure events.
        return this.sensorCore.startBarometersAlone();
    }

    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f86d8ed34f426e325cedf35d1299e1d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f86d8ed34f426e325cedf35d1299e1d", new Class[0], Void.TYPE);
        } else {
            // Unlike start, there is no overload taking a caller-supplied time, and no result is
            // returned. The stop is always stamped with the current boot-relative time.
            this.sensorCore.stop(getCurrentTimeInSecond());
        }
    }

    public boolean stopBarometersAlone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bff795e518f29b1beaa1cc60d5ba4a96", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bff795e518f29b1beaa1cc60d5ba4a96", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Counterpart of startBarometersAlone, delegated to SensorCore, which supplies the boolean
        // result.
        return this.sensorCore.stopBarometersAlone();
    }
}
