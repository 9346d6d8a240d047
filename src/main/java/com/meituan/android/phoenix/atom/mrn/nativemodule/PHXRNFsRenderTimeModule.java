/*
 * Lets React Native read first-screen timing values from the performance monitor of the MRN
 * instance tied to this React context. Both bridge methods look up the instance through
 * getCurrentMRNInstance on every call. They reject when the instance, its monitor or its render
 * time record is missing, and otherwise resolve with a single-entry map. No state is kept between
 * calls.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.MRNInstance;
import com.meituan.android.mrn.utils.MRNUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 获取 FsRenderTime 的 Module
 */
public class PHXRNFsRenderTimeModule extends ReactContextBaseJavaModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returned by getName, so JS reaches this module under this same string.
     */
    public static final String MODULE_NAME = "PHXRNFsRenderTimeModule";

    public PHXRNFsRenderTimeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 3356207)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 3356207);
        }
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3956447)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3956447);
        }
        return MODULE_NAME;
    }

    @ReactMethod
    public void getFsRenderTime(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 8163969)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 8163969);
            return;
        }

        MRNInstance currentMRNInstance = getCurrentMRNInstance();
        // Each link of the chain is checked in order before the record's timing is read, so a
        // missing instance, monitor or record rejects instead of throwing.
        if (currentMRNInstance == null || currentMRNInstance.getPerformanceMonitor() == null || currentMRNInstance.getPerformanceMonitor().getRenderTimeRecord() == null) {
            promise.reject(new Exception("FsRenderTime null"));
            return;
        }
        WritableMap map = Arguments.createMap();
        // Values of zero or below are reported as 0, so JS never receives a negative render time
        // from this method.
        if (currentMRNInstance.getPerformanceMonitor().getRenderTimeRecord().timing.fsRenderTime > 0) {
            map.putDouble("fsRenderTime", currentMRNInstance.getPerformanceMonitor().getRenderTimeRecord().timing.fsRenderTime);
        } else {
            map.putDouble("fsRenderTime", 0);
        }
        promise.resolve(map);
    }

    @ReactMethod
    public void getInteractionTime(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 13016681)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 13016681);
            return;
        }

        MRNInstance currentMRNInstance = getCurrentMRNInstance();
        if (currentMRNInstance == null || currentMRNInstance.getPerformanceMonitor() == null || currentMRNInstance.getPerformanceMonitor().getRenderTimeRecord() == null) {
            promise.reject(new Exception("interactionTime null"));
            return;
        }
        WritableMap map = Arguments.createMap();
        // Unlike fsRenderTime, only an exact zero is replaced here, so a negative interactionTime
        // reaches JS unchanged.
        if (Float.compare(currentMRNInstance.getPerformanceMonitor().getRenderTimeRecord().timing.interactionTime, 0) != 0) {
            map.putDouble("interactionTime", currentMRNInstance.getPerformanceMonitor().getRenderTimeRecord().timing.interactionTime);
        } else {
            map.putDouble("interactionTime", new Double(0));
        }
        promise.resolve(map);
    }

    private MRNInstance getCurrentMRNInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14452025)) {
            return (MRNInstance)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14452025);
        }
        // Looked up from the React application context on each call rather than stored in a field,
        // so every request sees the instance current at that moment.
        return MRNUtils.getCurrentInstance(getReactApplicationContext());
    }

}
