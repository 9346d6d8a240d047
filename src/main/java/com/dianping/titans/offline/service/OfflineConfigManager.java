/*
 * Static helpers that read and write OfflineConfig records in the offline CIPStorageCenter, keyed
 * by scope, through a shared OfflineConfigSerializer created in the static initializer.
 * canUpdateOfflineBundle reports whether a scope is due by comparing the time since lastUpdate
 * with interval. setLastUpdateByScope stamps the current time, which makes that check false again
 * until the interval passes. getOfflineConfigByScope and getAllOfflineConfig only read stored
 * records back.
 */
package com.dianping.titans.offline.service;

import com.dianping.titans.offline.bean.OfflineConfig;
import com.dianping.titans.offline.utils.OfflineConfigSerializer;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KNBConfig;

import java.util.HashMap;
import java.util.Map;

public class OfflineConfigManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by the per-scope lookups and the write. getAllOfflineConfig builds its own instance
     * instead.
     */
    public static OfflineConfigSerializer offlineConfigSerializer;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f61caf1f2df090ee9ab6bb4c8bb63a48", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f61caf1f2df090ee9ab6bb4c8bb63a48", new Class[0], Void.TYPE);
        } else {
            offlineConfigSerializer = new OfflineConfigSerializer();
        }
    }

    public OfflineConfigManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6e2a77e7b2b0361b04585099a5e4f432", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6e2a77e7b2b0361b04585099a5e4f432", new Class[0], Void.TYPE);
        }
    }

    public static boolean canUpdateOfflineBundle(String scope) {
        if (PatchProxy.isSupport(new Object[]{scope}, null, changeQuickRedirect, true, "538f75eaeedcfaf3dd4145209cd0dce0", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{scope}, null, changeQuickRedirect, true, "538f75eaeedcfaf3dd4145209cd0dce0", new Class[]{String.class}, Boolean.TYPE);
        }
        // The clock is read before the storage lookup, and the comparison below uses that earlier
        // value.
        long currentTime = System.currentTimeMillis();
        OfflineConfig config = KNBConfig.getOfflineCIPStorageCenter().getObject(scope, offlineConfigSerializer);
        // A scope with no stored record, or one never stamped (lastUpdate 0), always counts as
        // due.
        if (config == null || config.getLastUpdate() == 0) {
            return true;
        }
        // The comparison is strict. With lastUpdate 1,000,000 and the default interval 21,600,000,
        // the scope becomes due only once the current time exceeds 22,600,000; at exactly that
        // value it returns false. If the clock reads earlier than lastUpdate, the difference is
        // negative and the result is false.
        return currentTime - config.getLastUpdate() > config.getInterval();
    }

    public static OfflineConfig getOfflineConfigByScope(String scope) {
        if (PatchProxy.isSupport(new Object[]{scope}, null, changeQuickRedirect, true, "c68f848628667ea6059454ed5d8abf64", 4611686018427387904L, new Class[]{String.class}, OfflineConfig.class)) {
            return (OfflineConfig) PatchProxy.accessDispatch(new Object[]{scope}, null, changeQuickRedirect, true, "c68f848628667ea6059454ed5d8abf64", new Class[]{String.class}, OfflineConfig.class);
        }
        // Same lookup as canUpdateOfflineBundle, without the time check.
        return KNBConfig.getOfflineCIPStorageCenter().getObject(scope, offlineConfigSerializer);
    }

    public static Map<String, OfflineConfig> getAllOfflineConfig() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7ecab6d69a3d8231e6ba063c0de378e1", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7ecab6d69a3d8231e6ba063c0de378e1", new Class[0], Map.class);
        }
        // Raw stored values, each handled below either as an OfflineConfig object or as a
        // serialized string.
        Map<String, ?> originMap = KNBConfig.getOfflineCIPStorageCenter().getAll();
        Map<String, OfflineConfig> result = new HashMap<>();
        OfflineConfigSerializer serializer = new OfflineConfigSerializer();

        for (Map.Entry<String, ?> entry : originMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            // A value that is neither an OfflineConfig nor a String fails the cast with
            // ClassCastException, which aborts the whole call.
            OfflineConfig config = value instanceof OfflineConfig ? (OfflineConfig) value : serializer.deserializeFromString((String) value);
            // Result keys are the storage keys, which are the scopes used by the other methods.
            result.put(key, config);
        }

        return result;
    }

    public static void setLastUpdateByScope(String scope) {
        if (PatchProxy.isSupport(new Object[]{scope}, null, changeQuickRedirect, true, "9585b8169f4fca5758f5d91dae1c6261", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{scope}, null, changeQuickRedirect, true, "9585b8169f4fca5758f5d91dae1c6261", new Class[]{String.class}, Void.TYPE);
            return;
        }
        CIPStorageCenter centerCompat = KNBConfig.getOfflineCIPStorageCenter();
        // This is a read-modify-write on one key, with no locking around the two storage calls.
        OfflineConfig config = centerCompat.getObject(scope, offlineConfigSerializer);
        // When nothing is stored for the scope, nothing is written, so a record must already exist
        // before it can be stamped.
        if (config != null) {
            config.setLastUpdate(System.currentTimeMillis());
            // The whole config is written back under the same scope, with only lastUpdate changed.
            centerCompat.setObject(scope, config, offlineConfigSerializer);
        }
    }
}
