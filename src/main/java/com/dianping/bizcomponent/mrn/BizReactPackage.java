/*
 * Registers the business components' React pieces: one native module, BizMediaPreviewManager,
 * built with the context the bridge passes, and one view manager, BizCusCameraViewManager. Each
 * call creates fresh instances, so no module or manager object is shared between calls.
 */
package com.dianping.bizcomponent.mrn;

import com.dianping.bizcomponent.mrn.bridges.BizMediaPreviewManager;
import com.dianping.bizcomponent.mrn.viewmanagers.BizCusCameraViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * The business components' React package: the media preview module and the camera view.
 */
public class BizReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new BizMediaPreviewManager(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new BizCusCameraViewManager());
    }
}
