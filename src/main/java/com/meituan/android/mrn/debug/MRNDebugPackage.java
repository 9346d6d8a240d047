/*
 * Hands React the debug pages' three native modules, each built new on the given application
 * context. It registers no view managers.
 */
package com.meituan.android.mrn.debug;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.debug.module.MRNUpdaterModule;
import com.meituan.android.mrn.debug.module.NetworkModule;
import com.meituan.android.mrn.debug.websocket.MRNDebuggerBridgeModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The React package of the container's debug pages: the updater, network and debugger bridge
 * modules.
 */
public class MRNDebugPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Returns a new fixed-size list of new module instances on every call, so callers cannot
        // add to or remove from it.
        return Arrays.<NativeModule>asList(new MRNUpdaterModule(reactContext), new NetworkModule(reactContext),
                new MRNDebuggerBridgeModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Shares the immutable empty list, since this package adds no native views.
        return Collections.emptyList();
    }
}
