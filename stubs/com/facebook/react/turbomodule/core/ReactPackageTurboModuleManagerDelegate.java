package com.facebook.react.turbomodule.core;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.ReactPackage;

import java.util.List;

/**
 * Stand-in for React Native's package-based TurboModule manager delegate: it holds
 * the context and packages; its native peer comes from initHybrid, which no engine calls here.
 */
public abstract class ReactPackageTurboModuleManagerDelegate {
    protected final ReactApplicationContext reactApplicationContext;
    protected final List<ReactPackage> packages;

    protected ReactPackageTurboModuleManagerDelegate(ReactApplicationContext reactApplicationContext, List<ReactPackage> packages) {
        this.reactApplicationContext = reactApplicationContext;
        this.packages = packages;
    }

    protected abstract HybridData initHybrid();
}
