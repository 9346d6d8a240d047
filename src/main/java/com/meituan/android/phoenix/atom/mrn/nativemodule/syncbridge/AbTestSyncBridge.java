/*
 * Looks up one A/B strategy value by key for the JavaScript side. executeWithParams reads the
 * "key" param and returns the value from PhxAbTestRepository.getStrategyValue at once, or a
 * failMap for a null params map or an empty key. executeWithParamsAsync runs the same checks but
 * reports failures through the callback. It then fetches strategies from the network with a
 * memory-first cache policy on the io scheduler and lets fillAbTestData or failWithError answer.
 * Every path in the async body returns null, so the callback is its only result channel.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class AbTestSyncBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Success subscriber for the async fetch. Once loading has finished it reads the value for key
     * through getStrategyValue, fills the caller-supplied map with data, message "success" and
     * code 0, and then invokes the callback.
     */
    public static void fillAbTestData(String key, WritableMap result, Callback callback, ArrayList strategies) {
        Object[] args = new Object[]{key, result, callback, strategies};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7184118)) {
            PatchProxy.accessDispatch(args, null, redirect, 7184118);
        } else {
            String value = PhxAbTestRepository.getStrategyValue(key);
            result.putString("data", value);
            result.putString("message", "success");
            result.putInt("code", 0);
            callback.invoke(result);
        }
    }

    public AbTestSyncBridge(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8588654)) {
            PatchProxy.accessDispatch(args, this, redirect, 8588654);
        }
    }

    @Override
    public WritableMap executeWithParams(ReadableMap params) {
        Object[] args = new Object[]{params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16670585)) {
            return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, 16670585);
        } else {
            // key starts empty, so a missing "key" entry falls into the isEmpty check below; for
            // example, params {} returns failMap("key cannot null").
            String key = "";
            if (params == null) {
                return PHXSyncBridgeManagerModule.failMap("params cannot null");
            } else {
                if (params.hasKey("key")) {
                    key = params.getString("key");
                }

                // TextUtils.isEmpty rejects both a null value stored under "key" and an empty
                // string.
                if (TextUtils.isEmpty(key)) {
                    return PHXSyncBridgeManagerModule.failMap("key cannot null");
                } else {
                    WritableMap result = Arguments.createMap();
                    // Synchronous read: the value is whatever the repository holds right now,
                    // because no fetch happens on this path.
                    String value = PhxAbTestRepository.getStrategyValue(key);
                    result.putString("data", value);
                    result.putString("message", "success");
                    result.putInt("code", 0);
                    return result;
                }
            }
        }
    }

    @Override
    public WritableMap executeWithParamsAsync(final ReadableMap params, final Callback callback) {
        Object[] args = new Object[]{params, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7654553)) {
            return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, 7654553);
        } else {
            String key = "";
            // Failures go through the callback and the method returns null, the same channel a
            // successful lookup uses.
            if (params == null) {
                callback.invoke(PHXSyncBridgeManagerModule.failMap("params cannot null"));
                return null;
            } else {
                if (params.hasKey("key")) {
                    key = params.getString("key");
                }

                // Effectively final copy of key, so the subscriber lambda can capture it.
                final String strategyKey = key;
                if (TextUtils.isEmpty(key)) {
                    callback.invoke(PHXSyncBridgeManagerModule.failMap("key cannot null"));
                    return null;
                } else {
                    // Created before subscribing; fillAbTestData fills and sends it when the fetch
                    // emits.
                    final WritableMap result = Arguments.createMap();
                    // The result is delivered through the callback once the strategies are loaded.
                    PhxAbTestRepository.fetchStrategies(DataSource.NET, CachePolicy.MEMORY_FIRST).toObservable().subscribeOn(Schedulers.io())
                            .subscribe(strategies -> AbTestSyncBridge.fillAbTestData(strategyKey, result, callback, strategies),
                                    error -> AbTestSyncBridge.failWithError(callback, error));
                    return null;
                }
            }
        }
    }

    /**
     * Error subscriber for the async fetch: builds a failMap from the throwable's message and
     * sends it through the callback.
     */
    public static void failWithError(Callback callback, Throwable error) {
        Object[] args = new Object[]{callback, error};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9616545)) {
            PatchProxy.accessDispatch(args, null, redirect, 9616545);
        } else {
            WritableMap failure = PHXSyncBridgeManagerModule.failMap(error.getMessage());
            callback.invoke(failure);
        }
    }
}
