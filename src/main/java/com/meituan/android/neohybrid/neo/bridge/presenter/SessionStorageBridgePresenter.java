/*
 * Serves the "storage" bridge type by writing and reading values in the MemoryStorage singleton,
 * under the key that getStorageKey supplies from the base class. The constructor forwards its
 * arguments to init, and execute then relies on the action and params fields being set. For set,
 * params is parsed as a JSON map of values; for get, it is parsed as a set of names. Any other
 * action falls back to the default result.
 */
package com.meituan.android.neohybrid.neo.bridge.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.neohybrid.core.HybridHost;
import com.meituan.android.neohybrid.neo.bridge.bean.BridgeMessage;
import com.meituan.android.neohybrid.storage.MemoryStorage;
import com.meituan.android.neohybrid.util.gson.GsonProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SessionStorageBridgePresenter extends BaseBridgePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SessionStorageBridgePresenter(HybridHost hybridHost, String str, String str2, String str3, ConcurrentLinkedQueue<BridgeMessage> concurrentLinkedQueue) {
        Object[] objArr = {hybridHost, str, str2, str3, concurrentLinkedQueue};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3268056)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3268056);
        } else {
            init(hybridHost, str, str2, str3, concurrentLinkedQueue);
        }
    }

    @Override
    public String getPresenterName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, 15164918) ? (String) PatchProxy.accessDispatch(objArr, this, redirect, 15164918) : "SessionStorageBridgePresenter";
    }

    @Override
    public String getBridgeType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, redirect, 10730485) ? (String) PatchProxy.accessDispatch(objArr, this, redirect, 10730485) : "storage";
    }

    @Override
    public String execute() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7497803)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 7497803);
        }
        // The whole parsed map goes to putValues under the storage key, and success is reported
        // once putValues returns.
        if ("set".equals(action)) {
            MemoryStorage.getInstance().putValues(getStorageKey(), (Map) GsonProvider.getGson().fromJson(params, new TypeToken<Map<String, Object>>() {
            }.getType()));
            return successResult();
        } else if ("get".equals(action)) {
            // For get, params must be a JSON array of names, such as ["a","b"]; duplicate names
            // collapse in the Set.
            Set set = (Set) GsonProvider.getGson().fromJson(params, new TypeToken<Set<String>>() {
            }.getType());
            MemoryStorage memoryStorage = MemoryStorage.getInstance();
            String storageKey = getStorageKey();
            Map<String, Object> values = memoryStorage.getValues(storageKey, set);
            // A null or empty lookup still returns a success result with no data attached, rather
            // than an error.
            if (values == null || values.isEmpty()) {
                return successResult();
            }
            // Round-trip through JSON to turn the stored map into a JsonObject
            return successResult(GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(values), JsonObject.class));
        } else {
            // Actions other than set and get are not handled here and get the base class default
            // result.
            return defaultResult();
        }
    }
}
