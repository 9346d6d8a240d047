/*
 * React Native package exposing ElsaMRNBridge and ElsaViewManager. Each createNativeModules call
 * builds a new ElsaMRNBridge bound to the given context. Each createViewManagers call returns a
 * list with one new ElsaViewManager; Arrays.asList makes that list fixed-size, so entries cannot
 * be added or removed.
 */
package com.meituan.elsa.mrn;

import android.support.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.elsa.mrn.view.ElsaViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ElsaReactPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ElsaMRNBridge(reactContext));
        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new ElsaViewManager()
        );
    }
}
