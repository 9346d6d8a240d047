/*
 * Supplies host type constants as repository tasks. getHostTypeData builds a cached network task
 * for the product constants path, and clearHostTypeData removes that cache entry by the same key.
 * A user who is not logged in gets an empty task, and no request is built. When the network fetch
 * throws, the data is read from a bundled JSON asset instead, and the result is null if that asset
 * is empty or malformed. The two methods share only the string cache_key_host_type_data, so
 * changing it in one place but not the other leaves stale data behind.
 */
package com.meituan.android.phoenix.atom.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.android.phoenix.atom.common.model.HostTypeData;
import com.meituan.android.phoenix.atom.common.model.TypeDataBean;
import com.meituan.android.phoenix.atom.repository.base.CacheStrategy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.repository.base.HttpMethod;
import com.meituan.android.phoenix.atom.repository.base.NetworkTask;
import com.meituan.android.phoenix.atom.repository.base.RequestConfig;
import com.meituan.android.phoenix.atom.singleton.AppEnvironment;
import com.meituan.android.phoenix.atom.utils.AssetUtils;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;

import java.io.IOException;

import rx.Observable;

public class HostTypeDataRepository {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The getHostAllTypeData path equals the one passed to RequestConfig below; keep the two in
     * step.
     */
    interface Service {
        @GET("cprod/api/v1/meta/consts/all")
        Observable<TypeDataBean> getAllTypeData();

        @GET("product/api/v1/product/consts/all")
        Observable<HostTypeData> getHostAllTypeData();
    }

    public static com.meituan.android.phoenix.atom.repository.base.RepositoryTask<HostTypeData> getHostTypeData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "db4004de2f67b8fbe264729af17c4d53", 4611686018427387904L)) {
            return (com.meituan.android.phoenix.atom.repository.base.RepositoryTask) PatchProxy.accessDispatch(args, null, redirect, true, "db4004de2f67b8fbe264729af17c4d53");
        }
        final UserCenter userCenter = AppEnvironment.getInstance().getUserCenter();
        // Both a missing UserCenter and a logged-out user short-circuit to RepositoryTask.empty().
        if (userCenter == null || !userCenter.isLogin()) {
            return com.meituan.android.phoenix.atom.repository.base.RepositoryTask.empty();
        }
        // The config reads from the network and caches under the key that clearHostTypeData
        // removes. It checks memory first and passes 600000 as the cache duration. toTask at the
        // end turns the anonymous task into the returned RepositoryTask.
        return new NetworkTask(new RequestConfig.Builder("product/api/v1/product/consts/all", HttpMethod.GET, HostTypeData.class).cacheKey("cache_key_host_type_data").dataSource(DataSource.NET).cacheStrategy(CacheStrategy.MEMORY_FIRST).cacheDuration(600000).build()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object fetch() throws IOException {
                // Overriding fetch routes every fetch through loadHostTypeData, so the asset
                // fallback applies to each call.
                return loadHostTypeData();
            }

            // Falls back to the bundled asset when the request fails
            public HostTypeData loadHostTypeData() throws IOException {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "a242327a0c99e119a260ba950ea8e355", 4611686018427387904L)) {
                    return (HostTypeData) PatchProxy.accessDispatch(args, this, redirect, false, "a242327a0c99e119a260ba950ea8e355");
                }
                try {
                    // super.fetch performs the configured request, and its result is cast
                    // unchecked; a ClassCastException from an unexpected type is an Exception too,
                    // so it also falls through to the asset fallback.
                    return (HostTypeData) super.fetch();
                } catch (Exception e) {
                    String json = AssetUtils.readString(AppEnvironment.getInstance().getContext(), "HostTypeData.json");
                    HostTypeData hostTypeData = null;
                    // An empty or null string skips parsing and returns null; a
                    // JsonSyntaxException is printed and also leaves null, so callers must handle
                    // a null result.
                    if (!TextUtils.isEmpty(json)) {
                        try {
                            hostTypeData = (HostTypeData) new Gson().fromJson(json, HostTypeData.class);
                        } catch (JsonSyntaxException jsonError) {
                            jsonError.printStackTrace();
                        }
                    }
                    return hostTypeData;
                }
            }
        }.toTask();
    }

    public static com.meituan.android.phoenix.atom.repository.base.RepositoryTask<Boolean> clearHostTypeData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "f454afdaa369ff3757c0ef8e15ca4908", 4611686018427387904L)) {
            return (com.meituan.android.phoenix.atom.repository.base.RepositoryTask) PatchProxy.accessDispatch(args, null, redirect, true, "f454afdaa369ff3757c0ef8e15ca4908");
        }
        return new com.meituan.android.phoenix.atom.repository.base.RepositoryTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                // call delegates to clearCache, so the task's result is typed Boolean.
                return clearCache();
            }

            public Boolean clearCache() throws Exception {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "641b423e0e2826cc0ffbf0e0ea2b9039", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "641b423e0e2826cc0ffbf0e0ea2b9039");
                }
                // Reports true once remove returns, whether or not an entry existed under the key.
                RepositoryCache.remove("cache_key_host_type_data");
                return true;
            }
        };
    }
}
