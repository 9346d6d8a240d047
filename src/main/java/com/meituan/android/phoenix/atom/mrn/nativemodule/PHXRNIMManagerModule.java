package com.meituan.android.phoenix.atom.mrn.nativemodule;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The chat bridge module of the React Native pages, registered under the name PHXRNIMManager by the app's package builder. No method of
 * it is called from the app's files.
 */
public class PHXRNIMManagerModule extends ReactContextBaseJavaModule {

    public PHXRNIMManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PHXRNIMManager";
    }
}
