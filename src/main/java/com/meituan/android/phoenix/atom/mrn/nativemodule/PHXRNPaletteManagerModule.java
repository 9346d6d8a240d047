package com.meituan.android.phoenix.atom.mrn.nativemodule;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The palette (image colour) module of the React Native pages, registered under the name PHXRNPaletteManager by the app's package builder. No method of
 * it is called from the app's files.
 */
public class PHXRNPaletteManagerModule extends ReactContextBaseJavaModule {

    public PHXRNPaletteManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PHXRNPaletteManager";
    }
}
