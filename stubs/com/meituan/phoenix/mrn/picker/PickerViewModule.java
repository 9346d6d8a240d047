// Stand-in for the React Native picker module (its package holds no file): registered under its
// name; the pages' picker dialogs are not rebuilt.
package com.meituan.phoenix.mrn.picker;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class PickerViewModule extends ReactContextBaseJavaModule {
    public PickerViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BEEPickerManager";
    }
}
