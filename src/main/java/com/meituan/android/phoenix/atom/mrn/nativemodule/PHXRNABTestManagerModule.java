package com.meituan.android.phoenix.atom.mrn.nativemodule;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Registered with React Native under the name PHXRNABTestManager; each React method takes a map
 * and a promise from JS.
 */
public class PHXRNABTestManagerModule extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public PHXRNABTestManagerModule(ReactApplicationContext context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14395365)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14395365);
            return;
        }
        this.context = context;
    }

    @ReactMethod
    public void preloadABTests(ReadableMap readableMap, Promise promise) {

    }

    @ReactMethod
    public void getABStrategy(ReadableMap readableMap, Promise promise) {

    }


    @ReactMethod
    public void getABStrategys(ReadableMap readableMap, Promise promise) {

    }


    /**
     * JS finds the module by this string rather than the class name, so changing it breaks
     * existing lookups.
     */
    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10288113)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10288113);
        }
        return "PHXRNABTestManager";
    }
}
