/*
 * Lets React Native read A/B test groups from PhxAbTestRepository as the bridge module
 * PHXRNABTestManager. preloadABTests fetches strategies off the calling thread and resolves with
 * their count. getABStrategy and getABStrategys read one or several group values synchronously
 * through getStrategyValue.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.schedulers.Schedulers;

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

    /**
     * Fetches the strategies into the caches that the lookups read; answers how many there are.
     */
    @ReactMethod
    public void preloadABTests(ReadableMap readableMap, Promise promise) {
        // Subscribes on Schedulers.io with no observeOn, so resolve or reject runs on that IO
        // thread; a null strategy list resolves 0 and a fetch error rejects with the original
        // throwable.
        PhxAbTestRepository.fetchStrategies().toObservable().subscribeOn(Schedulers.io())
                .subscribe(strategies -> promise.resolve(strategies == null ? 0 : strategies.size()), promise::reject);
    }

    /**
     * Answers the group of the test named by "key" ("A" when no strategy names it).
     */
    @ReactMethod
    public void getABStrategy(ReadableMap readableMap, Promise promise) {
        // A map without "key" passes null to getStrategyValue.
        promise.resolve(PhxAbTestRepository.getStrategyValue(readableMap.hasKey("key") ? readableMap.getString("key") : null));
    }

    /**
     * Answers a map from each test named in "keys" to its group.
     */
    @ReactMethod
    public void getABStrategys(ReadableMap readableMap, Promise promise) {
        WritableMap groups = Arguments.createMap();
        ReadableArray keys = readableMap.hasKey("keys") ? readableMap.getArray("keys") : null;
        // A missing "keys" array yields an empty map; a repeated key, e.g. ["t1","t1"], writes the
        // same entry twice and leaves one.
        for (int i = 0; keys != null && i < keys.size(); i++) {
            groups.putString(keys.getString(i), PhxAbTestRepository.getStrategyValue(keys.getString(i)));
        }
        promise.resolve(groups);
    }


    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10288113)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10288113);
        }
        // The bridge name PHXRNABTestManager is what JavaScript must use.
        return "PHXRNABTestManager";
    }
}
