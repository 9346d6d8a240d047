/*
 * React Native module "PHXRNModeManager" with one asynchronous method, getMode. getMode resolves
 * the JavaScript promise with a map holding a userType string chosen from
 * UserDataRepository.isGuestMode(). As in the other modules, a PatchProxy check against
 * changeQuickRedirect comes first and, when a patch applies, replaces the body.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RNModeManager extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RNModeManager(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 12705847)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 12705847);
        }
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1591007)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1591007);
        }
        return "PHXRNModeManager";
    }

    @ReactMethod
    public void getMode(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 3269112)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 3269112);
            return;
        }
        // The unpatched path never rejects: it builds a fresh map and resolves the promise exactly
        // once, in the same call.
        WritableMap map = Arguments.createMap();
        map.putString("userType", UserDataRepository.isGuestMode() ? "host" : "guest");
        promise.resolve(map);
    }
}
