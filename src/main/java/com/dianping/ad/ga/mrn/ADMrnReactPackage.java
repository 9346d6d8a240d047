/*
 * Acts as both the MRN package builder and the React package it builds: getPackages returns this
 * same object. It adds no native modules and registers one view manager, RCTAdPoiViewManger.
 */
package com.dianping.ad.ga.mrn;

import com.dianping.ad.view.mrn.RCTAdPoiViewManger;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.IMRNPackageBuilder;

import java.util.Collections;
import java.util.List;

/**
 * The ads' React package (the service loader's "midas"): the POI ad view.
 */
public class ADMrnReactPackage implements IMRNPackageBuilder, ReactPackage {
    @Override
    public List<ReactPackage> getPackages() {
        return Collections.<ReactPackage>singletonList(this);
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // A new manager is made on each call, so no instance is shared between calls.
        return Collections.<ViewManager>singletonList(new RCTAdPoiViewManger());
    }
}
