/*
 * Lets JavaScript read the current environment and the OS version. getConstants publishes the
 * ordinal of each of four EnvType values under a string name, and getEnvironment returns the
 * ordinal of the active environment. JS compares the two numbers to tell which environment it runs
 * in. Both query methods block the JS thread and return directly.
 */
package com.sankuai.rn.qcsc.common.config;

import android.support.annotation.Keep;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.qcsc.basesdk.env.EnvType;
import com.meituan.android.qcsc.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

@Keep
public class QcscEnvConfigJavaModule extends ReactContextBaseJavaModule {

    public static final String DEV = "DEV";
    public static final String TEST = "TEST";
    public static final String STAGE = "STAGE";
    public static final String RELEASE = "RELEASE";

    public QcscEnvConfigJavaModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "QcscEnvConfig";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // Ordinals follow declaration order in EnvType; reordering that enum changes the numbers,
        // but the constants and getEnvironment stay consistent because both use ordinal().
        constants.put(DEV, EnvType.DEV.ordinal());
        constants.put(TEST, EnvType.TEST.ordinal());
        constants.put(STAGE, EnvType.STAGE.ordinal());
        constants.put(RELEASE, EnvType.RELEASE.ordinal());
        return constants;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getEnvironment() {
        // Compare the result with the exported constants, not with a fixed number.
        return com.meituan.android.qcsc.basesdk.env.EnvManager.getEnvType().ordinal();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getOSVersion() {
        return DeviceUtils.getOSVersion();
    }
}
