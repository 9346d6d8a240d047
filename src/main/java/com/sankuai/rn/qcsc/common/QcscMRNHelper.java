package com.sankuai.rn.qcsc.common;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.sankuai.rn.qcsc.plane.PlanePreviewNativeModule;

import java.util.Collections;
import java.util.List;

/**
 * The ride bundle's page helper: the package of the airport-ride preview page's bridge.
 */
public class QcscMRNHelper {

    /** Nothing of the ride module has to start before its bundle here: its settings are read when asked. */
    public void init() {
    }

    public ReactPackage createPackage() {
        return new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                return Collections.<NativeModule>singletonList(new PlanePreviewNativeModule(reactContext));
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                return Collections.emptyList();
            }
        };
    }
}
