/*
 * Gives the MRN container one React package whose single native module is EdfuVideoToolModule and
 * which adds no view managers.
 */
package com.meituan.android.elsa.mrn;

import android.support.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.IMRNPackageBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hands the MRN container the clipper's package: the video tool module (EdfuVideoToolModule), which
 * also carries the publish calls.
 */
public class ClipperMrnPackageBuilder implements IMRNPackageBuilder {

    @Override
    public List<ReactPackage> getPackages() {
        // Each getPackages call builds a new list with a new package object.
        List<ReactPackage> list = new ArrayList<>();
        // The container calls createNativeModules with its React context, so every call creates a
        // fresh EdfuVideoToolModule bound to that context.
        list.add(new ReactPackage() {
            @NonNull
            @Override
            public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
                List<NativeModule> modules = new ArrayList<>();
                modules.add(new EdfuVideoToolModule(reactContext));
                return modules;
            }

            @NonNull
            @Override
            public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
                // This package adds no native UI components, only the module above.
                return Collections.emptyList();
            }
        });
        return list;
    }
}
