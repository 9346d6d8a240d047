package com.meituan.android.phoenix.atom.mrn.nativemodule;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The icon-font module that the React Native vector icons read their fonts through, registered under the name RNVectorIconsModule by the app's package builder. No method of
 * it is called from the app's files.
 */
public class VectorIconsModule extends ReactContextBaseJavaModule {

    public VectorIconsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNVectorIconsModule";
    }
}
