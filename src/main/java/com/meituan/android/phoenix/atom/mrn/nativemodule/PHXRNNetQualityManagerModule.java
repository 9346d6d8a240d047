package com.meituan.android.phoenix.atom.mrn.nativemodule;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The network quality module of the React Native pages, registered under the name PHXRNNetQualityManager by the app's package builder. No method of
 * it is called from the app's files.
 */
public class PHXRNNetQualityManagerModule extends ReactContextBaseJavaModule {

    public PHXRNNetQualityManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PHXRNNetQualityManager";
    }
}
