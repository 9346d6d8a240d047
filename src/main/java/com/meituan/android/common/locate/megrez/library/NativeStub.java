/*
 * Java wrappers around the engine's native methods. Each wrapper except setEnabled first tries
 * PatchProxy dispatch, then returns a fallback (false, -1 or null) while enabled is false, and
 * only otherwise calls the matching native method. initEngine runs nativeInitNative before
 * nativeInitialEngine, and setLocation, getLocation and getRotatedSensorData hand a caller-visible
 * Java object to native code. Only getVersion and getRotatedSensorData catch Throwable from native
 * code; the other wrappers let it propagate to the caller.
 */
package com.meituan.android.common.locate.megrez.library;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.model.RotatedSensorData;
import com.meituan.android.common.locate.megrez.library.utils.NativeLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * native调用串
 */
public class NativeStub {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 是否允许调用native方法
    public static boolean enabled;


    /**
     * Gates every wrapper below, with no dispatch check of its own; since a static boolean starts
     * false, the wrappers return their fallbacks until this is called with true.
     */
    public static void setEnabled(boolean enabled) {
        NativeStub.enabled = enabled;
    }

    /**
     * These native methods are private, so every call goes through a public wrapper and its
     * enabled check.
     */
    private static native void nativeInitNative();

    private static native boolean nativeInitialEngine(double lat, double lng, int[] magLevelArray, double[] magArray);

    private static native boolean nativeResetEngine(double azimuth);

    private static native boolean nativeSetLocation(double bearingError, InertialLocation newLocation);

    private static native boolean nativeGetLocation(InertialLocation newLocation);

    private static native boolean nativeSendInertialData(double[] sensorData, int[] dataNumbers, Object[] deviceInfo,
                                                         int type);

    private static native int nativeGetVersion();

    private static native double nativeGetDistance();

    private static native void nativeDestroy();

    private static native boolean nativeGetRotatedSensorDataTest(RotatedSensorData rotatedSensorData);

    public static boolean initEngine(double lat, double lng, int[] magLevelArray, double[] magArray) {
        if (PatchProxy.isSupport(new Object[]{lat, lng, magLevelArray, magArray}, null, changeQuickRedirect, true, "d38b015bc827f26ec6cd260e002ae84e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{lat, lng, magLevelArray, magArray}, null, changeQuickRedirect, true, "d38b015bc827f26ec6cd260e002ae84e");
        }

        if (!enabled) {
            return false;
        }

        // The native init step runs on every initEngine call, and always before the engine is
        // seeded with lat, lng and the magnetic arrays.
        nativeInitNative();
        return nativeInitialEngine(lat, lng, magLevelArray, magArray);
    }

    public static boolean resetEngine(double azimuth) {
        if (PatchProxy.isSupport(new Object[]{azimuth}, null, changeQuickRedirect, true, "ed20b7ea212e3c3126196fe1fc338406", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{azimuth}, null, changeQuickRedirect, true, "ed20b7ea212e3c3126196fe1fc338406");
        }

        if (!enabled) {
            return false;
        }

        // azimuth is passed through unchanged, and the native boolean is returned as is.
        return nativeResetEngine(azimuth);
    }

    public static boolean setLocation(double bearingError, InertialLocation newLocation) {
        if (PatchProxy.isSupport(new Object[]{bearingError, newLocation}, null, changeQuickRedirect, true, "04906ef3385791435c0765c3b6823cea", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bearingError, newLocation}, null, changeQuickRedirect, true, "04906ef3385791435c0765c3b6823cea");
        }

        if (!enabled) {
            return false;
        }

        // The InertialLocation reference goes to native code as is; a null argument is not checked
        // here.
        return nativeSetLocation(bearingError, newLocation);
    }

    public static boolean sendInertialData(double[] sensorData, int[] dataNumbers, Object[] deviceInfo, int type) {
        if (PatchProxy.isSupport(new Object[]{sensorData, dataNumbers, deviceInfo, type}, null, changeQuickRedirect, true, "ccc9606af95f4c35574e2beb88b91c00", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{sensorData, dataNumbers, deviceInfo, type}, null, changeQuickRedirect, true, "ccc9606af95f4c35574e2beb88b91c00");
        }

        if (!enabled) {
            return false;
        }

        // The arrays and type are passed through unchanged; any exception from native code reaches
        // the caller, unlike in getVersion.
        return nativeSendInertialData(sensorData, dataNumbers, deviceInfo, type);
    }

    public static boolean getLocation(InertialLocation newLocation) {
        if (PatchProxy.isSupport(new Object[]{newLocation}, null, changeQuickRedirect, true, "e96388b9ef8bbba7b6115663ee217d0c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{newLocation}, null, changeQuickRedirect, true, "e96388b9ef8bbba7b6115663ee217d0c");
        }

        if (!enabled) {
            return false;
        }

        // The caller's InertialLocation is handed to native code as is, and the native boolean is
        // returned unchanged.
        return nativeGetLocation(newLocation);
    }

    public static int getVersion() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "bdf5ab5c2fb9635b33f422afd5d6c32e", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "bdf5ab5c2fb9635b33f422afd5d6c32e");
        }

        if (!enabled) {
            return -1;
        }

        // -1 covers both the disabled case and any Throwable from native code, such as an
        // UnsatisfiedLinkError, so callers cannot tell the two apart.
        try {
            return nativeGetVersion();
        } catch (Throwable e) {
            return -1;
        }
    }

        public static RotatedSensorData getRotatedSensorData() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "3d2b0ab64a6559b16716ce6d9eb8818b", 4611686018427387904L)) {
            return (RotatedSensorData) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "3d2b0ab64a6559b16716ce6d9eb8818b");
        }

        if (!enabled) {
            return null;
        }

        // A fresh object is created on each call and returned only when native code reports true;
        // false is logged and gives null, and a Throwable gives null without logging.
        RotatedSensorData rotatedSensorData = new RotatedSensorData();
        try {
            if (nativeGetRotatedSensorDataTest(rotatedSensorData)) {
                return rotatedSensorData;
            }
            NativeLogger.log("getRotatedSensorDataTest null");
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

}
