/*
 * Registers the QR config bridge with React Native. createNativeModules gives each React context
 * one new QRCodeBridge, and no view managers are supplied. Each method first asks PatchProxy
 * whether a replacement is installed and, if so, returns that result instead of running the body.
 */
package com.meituan.hotel.android.debug.library.qrcodebridge;

import android.support.annotation.Keep;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

@Keep
public class DebugMRNReactPackage implements ReactPackage {
    /**
     * Shared by all instances; PatchProxy reads it to decide whether a method call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this,changeQuickRedirect,11478094)){
            return (List<NativeModule>) PatchProxy.accessDispatch(new Object[]{reactContext}, this,changeQuickRedirect,11478094);
        }
        // A new bridge is built on each call, but all bridges still share the QRCodeManager
        // singleton.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new QRCodeBridge(reactContext));
        return modules;
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this,changeQuickRedirect,1797248)){
            return (List<ViewManager>) PatchProxy.accessDispatch(new Object[]{reactContext}, this,changeQuickRedirect,1797248);
        }
        return new ArrayList<>();
    }

}
