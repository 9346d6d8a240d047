/*
 * Exposes update-related data and actions to JavaScript as a React Native native module.
 * getConstants gives the script side three values: a storage key, the update environment list from
 * EnvironmentUtils, and a product/test server map built by getUpdateServers. checkUpdateAll and
 * getCheckUpdateHost answer through a Promise. Every method first asks PatchProxy.isSupport about
 * its own call, and when that returns true it returns the dispatched result instead of running its
 * body.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.EnvironmentUtils;
import com.meituan.android.mrn.update.UpdateManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class MRNUpdaterModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNUpdaterModule";
    /**
     * Static and shared by every instance; each method passes it to PatchProxy.isSupport, and its
     * body is skipped only when that call returns true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MRNUpdaterModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] args = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "42581801a8076f7a960bb548886f08ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "42581801a8076f7a960bb548886f08ed");
        }
    }

    @Override
    @Nullable
    public Map<String, Object> getConstants() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "87fc18f87c88eda4712bfa1d81400ec0", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(args, this, redirect, false, "87fc18f87c88eda4712bfa1d81400ec0");
        }
        // These keys become constants on the JavaScript side; the storage key is a fixed string,
        // not derived from anything at runtime.
        HashMap hashMap = new HashMap();
        hashMap.put("STORAGE_KEY_CHECK_UPDATE_ENVIRONMENT", "mrn-mrn_check_update_environment");
        // makeNativeArray converts what EnvironmentUtils returns into a bridge array so the list
        // can cross to JavaScript.
        hashMap.put("UPDATE_ENVIRONMENTS", Arguments.makeNativeArray(EnvironmentUtils.getUpdateEnvironments()));
        hashMap.put("UPDATE_SERVERS", getUpdateServers());
        return hashMap;
    }

    private WritableMap getUpdateServers() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "139697b49c59a8d1e60a037f868e61c6", 4611686018427387904L)) {
            return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, false, "139697b49c59a8d1e60a037f868e61c6");
        }
        // The map has exactly two entries, keyed product and test, and adding an environment means
        // adding another putString here.
        WritableMap createMap = Arguments.createMap();
        createMap.putString("product", "https://updates.example/");
        createMap.putString("test", "https://updates-test.example/");
        return createMap;
    }

    @ReactMethod
    public void checkUpdateAll(Promise promise) {
        Object[] args = {promise};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c604d80c9f7899da3c37db5f636ab717", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c604d80c9f7899da3c37db5f636ab717");
            return;
        }
        try {
            // resolve(true) is reached only if checkUpdateAll returns without throwing; any
            // Exception instead rejects with the fixed code CHECKOUT_UPDATE_ERROR and a fixed
            // message, so the exception's own details never reach JavaScript.
            UpdateManager.getInstance().checkUpdateAll();
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject("CHECKOUT_UPDATE_ERROR", "更新失败");
        }
    }

    @Override
    public String getName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bfae5564a99fee73c8e0167dedf81304", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "bfae5564a99fee73c8e0167dedf81304");
        }
        // Returns the literal rather than MODULE_NAME; both hold the same text, and JavaScript
        // finds the module under this name, so keep the two equal if either changes.
        return "MRNUpdaterModule";
    }

    @ReactMethod
    public void getCheckUpdateHost(Promise promise) {
        Object[] args = {promise};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "65e23583b9a7cfa37e04c1a71e542743", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "65e23583b9a7cfa37e04c1a71e542743");
            return;
        }
        try {
            // Catches Throwable rather than Exception, so even an Error thrown while looking up
            // the host reaches JavaScript as a rejection, and its trace is printed as well.
            promise.resolve(EnvironmentUtils.getCheckUpdateHost(getReactApplicationContext()));
        } catch (Throwable th) {
            promise.reject(th);
            th.printStackTrace();
        }
    }
}
