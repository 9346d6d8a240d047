/*
 * Groups the cleanup steps the app runs for memory and image caches, for logging a user out, and
 * for wiping all locally stored data. Each method is a fixed sequence of calls into shared
 * singletons such as CacheStore, PhoenixAtom and the repositories, so the order inside a method is
 * the order in which those stores get emptied. Each method first lets PatchProxy run a patch
 * registered for its id instead of its own body. clearAllCaches and clearImageCache reuse the
 * smaller clear methods rather than repeating their calls.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;

import com.meituan.android.cipstorage.StorageScope;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateController;
import com.meituan.android.phoenix.atom.dataservice.CacheClearer;
import com.meituan.android.phoenix.atom.net.NetLocationState;
import com.meituan.android.phoenix.atom.net.NetUtils;
import com.meituan.android.phoenix.atom.repository.HostRoleRepository;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.repository.cache.CacheStore;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class CacheCleaner {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void clearMemoryCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7284300)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7284300);
            return;
        }
        // Empties the default CacheStore first and then the A/B test repository's memory cache.
        CacheStore.getDefault().clear();
        PhxAbTestRepository.getMemoryCache().clear();
    }

    public static void clearPicassoCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10795242)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10795242);
            return;
        }
        // Gets the image loader through the context of the instance returned by
        // PhoenixAtom.peekInstance, then clears only that loader's memory cache.
        com.squareup.picasso.ForkPicasso.with(PhoenixAtom.peekInstance().getContext()).clearMemory();
    }

    public static void logout(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9337665)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9337665);
            return;
        }
        // User and host-role caches are cleared on a background thread, so the steps below can run
        // before that clearing finishes.
        ThreadPools.executeInBackground(() -> clearUserData());
        NetUtils.resetDataService();
        PhxCookieUtil.clearCookies(context);
        // The shared network state object is changed in place: lastUpdateTime and errorCode are
        // both reset to -1.
        NetLocationState tmpNetService = PhoenixAtom.peekInstance().getNetService();
        tmpNetService.lastUpdateTime = -1L;
        tmpNetService.errorCode = -1;
        // After logout the statistics environment reports the uid as the string "-1".
        Statistics.getChannel().updateEnvironment("uid", String.valueOf(-1));
        // This runs before cityName is cleared on the next line, so deletePushToken receives the
        // current cityName as its second argument.
        PushTokenUtil.deletePushToken(context, tmpNetService.cityName);
        tmpNetService.cityName = "";
    }

    public static void clearUserData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3368361)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3368361);
            return;
        }
        // Clears the user cache and then the host-role cache, each through executeQuietly, on
        // whatever thread calls this method; when called from logout that is a background thread.
        UserDataRepository.clearUserCache().executeQuietly();
        HostRoleRepository.clearHostRoleCache().executeQuietly();
    }

    public static void clearAllCaches() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9429499)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9429499);
            return;
        }
        // Clears the memory caches first, then the image loader's memory cache.
        clearMemoryCache();
        clearPicassoCache();
    }

    public static void clearImageCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14482169)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14482169);
        } else {
            // Clears only the image loader's memory cache and leaves CacheStore and the A/B test
            // memory cache untouched.
            clearPicassoCache();
        }
    }

    public static void clearAllLocalData(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2002236)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2002236);
            return;
        }
        // Clears the selected city, search and city history, check-in/out dates, app cache, A/B
        // test data, CacheStore, cookies, disk caches and both storage scopes, in that order. Only
        // the A/B test clear is handed to ThreadPools; the other calls are made directly on the
        // caller's thread.
        PhoenixAtom.peekInstance().getCityManager().clearSelectedCity();
        // Mode 0 is MODE_PRIVATE. All three history keys are removed in one edit, and apply()
        // writes the change asynchronously while leaving the other keys in "jsbridge_storage" in
        // place.
        context.getSharedPreferences("jsbridge_storage", 0).edit().remove("mrn.zhenguo.client.search.normal.history").remove("mrn.zhenguo.client.search.city.history").remove("phx_key_city_history_list").apply();
        CheckInOutDateController.getInstance().clear();
        CacheUtils.clearAppCache(context);
        ThreadPools.scheduleCallable(PhxAbTestRepository.clearAbTestCache());
        CacheStore.getDefault().clear();
        PhxCookieUtil.clearCookies(context);
        HashMap<String, Boolean> configMap = new HashMap<>();
        // The config passed to CacheClearer is a map with the single entry "AllDiskCache" set to
        // TRUE.
        configMap.put("AllDiskCache", Boolean.TRUE);
        CacheClearer.clearCachesByConfigMap(configMap);
        // Both the primary and the secondary storage scope are cleared.
        PhxStorageUtils.clearByConfig2(context, StorageScope.primaryConfig);
        PhxStorageUtils.clearByConfig2(context, StorageScope.secondaryConfig);
    }
}
