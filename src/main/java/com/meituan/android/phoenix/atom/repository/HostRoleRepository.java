/*
 * Provides the current user's host-role record, reading the in-memory cache first and then a JSON
 * string in user-scoped persistent storage. When neither holds a record, getHostRole starts a
 * background network fetch and returns null, so a caller sees the role only on a later call, after
 * the fetch has written storage. The fetch is a network-first FetchRequest whose disk hooks read
 * and write that same storage entry. isHost and isSteward build on getHostRole and answer false
 * while no record exists, and clearHostRoleCache wipes every copy.
 */
package com.meituan.android.phoenix.atom.repository;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageConfig;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.repository.base.FetchRequest;
import com.meituan.android.phoenix.atom.repository.base.HttpMethod;
import com.meituan.android.phoenix.atom.repository.base.ObservableCallable;
import com.meituan.android.phoenix.atom.repository.base.RequestOptions;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.model.user.bean.HostRoleInfo;
import com.meituan.passport.UserCenter;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HostRoleRepository {
    /**
     * One key serves as the memory-cache key, the persistent-storage key and the request id, so
     * all three copies stay aligned.
     */
    private static final String CACHE_KEY_HOST_ROLE_INFO = "cache_key_host_role_info";

    public static HostRoleInfo getHostRole() {
        HostRoleInfo hostRole = (HostRoleInfo) CacheFacade.get(CACHE_KEY_HOST_ROLE_INFO, HostRoleInfo.class);
        if (hostRole == null) {
            // A storage hit is not copied into the memory cache, so every call after a memory miss
            // reads and parses the JSON again.
            String dataJson = PhxStorageUtils.getStringByConfig(PhoenixAtom.peekInstance().getContext(), CACHE_KEY_HOST_ROLE_INFO, "", CIPStorageConfig.USER);
            if (!TextUtils.isEmpty(dataJson)) {
                hostRole = new Gson().fromJson(dataJson, new TypeToken<HostRoleInfo>() {
                }.getType());
            }
            // nothing cached anywhere: trigger a background fetch
            if (hostRole == null) {
                // The result is discarded; materialize turns an error into a plain notification,
                // so the bare subscribe is never handed onError. When logged out the source is
                // empty and nothing is fetched.
                getHostRoleObservable().share().materialize().subscribe();
            }
        }
        return hostRole;
    }

    public static Observable<HostRoleInfo> loadHostRoleInfo() {
        final UserCenter userCenter = UserCenter.getInstance(PhoenixAtom.peekInstance().getContext());
        // Logged-out users get an empty stream, not an error, so subscribers complete without a
        // value.
        if (userCenter == null || !userCenter.isLogin()) {
            return Observable.empty();
        }
        RequestOptions.Builder builder = new RequestOptions.Builder("/host/api/v1/host/getRole",
                HttpMethod.GET, HostRoleInfo.class);
        // The request id matches the storage key used by the disk hooks below.
        RequestOptions options = builder.withRequestId(CACHE_KEY_HOST_ROLE_INFO)
                .withSource(DataSource.NET)
                .withCachePolicy(CachePolicy.NET_FIRST_IGNORE_ERROR)
                .build();
        FetchRequest<HostRoleInfo> request = new FetchRequest<HostRoleInfo>(options) {
            @Override
            public HostRoleInfo loadFromDisk() {
                // Same storage entry as getHostRole reads; an empty string yields null.
                String dataJson = PhxStorageUtils.getStringByConfig(PhoenixAtom.peekInstance().getContext(), CACHE_KEY_HOST_ROLE_INFO, "", CIPStorageConfig.USER);
                if (!TextUtils.isEmpty(dataJson)) {
                    HostRoleInfo hostRoleInfo = new Gson().fromJson(dataJson, new TypeToken<HostRoleInfo>() {
                    }.getType());
                    return hostRoleInfo;
                }
                return null;
            }

            @Override
            public Boolean saveToDisk(@NonNull HostRoleInfo hostRoleInfo) {
                // Serialised to JSON in user-scoped storage; success is always reported as TRUE.
                PhxStorageUtils.putStringByConfig(PhoenixAtom.peekInstance().getContext(), CACHE_KEY_HOST_ROLE_INFO, new Gson().toJson(hostRoleInfo), CIPStorageConfig.USER);
                return Boolean.TRUE;
            }
        };

        // Runs the request's network and storage work on the io scheduler rather than the
        // subscribing thread.
        return request.observe().subscribeOn(Schedulers.io());
    }

    public static boolean isHost() {
        HostRoleInfo roleInfo = getHostRole();
        // A missing record counts as not a host.
        return roleInfo != null ? roleInfo.isHost() : false;
    }

    public static boolean isSteward() {
        HostRoleInfo roleInfo = getHostRole();
        return roleInfo != null ? roleInfo.isSteward() : false;
    }

    /**
     * Nothing is cleared until the returned callable is invoked.
     */
    public static ObservableCallable<Boolean> clearHostRoleCache() {
        return new ObservableCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                CacheFacade.evict(CACHE_KEY_HOST_ROLE_INFO);
                // Storage must also be cleared, or getHostRole would still find the old JSON after
                // eviction.
                PhxStorageUtils.removeByConfig(PhoenixAtom.peekInstance().getContext(), CACHE_KEY_HOST_ROLE_INFO, CIPStorageConfig.USER);
                return true;
            }
        };
    }

    public static Observable<HostRoleInfo> getHostRoleObservable() {
        return HostRoleRepository.loadHostRoleInfo();
    }
}
