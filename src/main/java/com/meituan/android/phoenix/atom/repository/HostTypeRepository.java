/*
 * Builds a loader for the host type constants, fetched by GET only for a logged-in user and cached
 * in memory for ten minutes, plus a callable that evicts that cache entry. When the request fails,
 * the loader parses a bundled JSON asset instead. Callers therefore get network data, asset data
 * or null.
 */
package com.meituan.android.phoenix.atom.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.meituan.android.phoenix.atom.common.model.HostTypeData;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.FetchRequest;
import com.meituan.android.phoenix.atom.repository.base.HttpMethod;
import com.meituan.android.phoenix.atom.repository.base.ObservableCallable;
import com.meituan.android.phoenix.atom.repository.base.RequestOptions;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AssetUtil;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class HostTypeRepository {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static ObservableCallable<HostTypeData> getHostTypeData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3744886)) {
            return (ObservableCallable<HostTypeData>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3744886);
        }
        // With no user center or no logged-in user, an empty callable comes back, so neither the
        // request nor the asset fallback runs.
        UserCenter userCenter = PhoenixAtom.peekInstance().getUserCenter();
        if (userCenter == null || !userCenter.isLogin()) {
            return ObservableCallable.empty();
        }
        // The request id is also the key that clearHostTypeCache evicts; the duration 10 * 60 *
        // 1000 is 600,000 ms.
        RequestOptions options = new RequestOptions.Builder("product/api/v1/product/consts/all", HttpMethod.GET, HostTypeData.class)
                .withRequestId("cache_key_host_type_data")
                .withSource(DataSource.NET)
                .withCachePolicy(CachePolicy.MEMORY_FIRST)
                .withCacheDuration(10 * 60 * 1000)
                .build();
        return new FetchRequest<HostTypeData>(options) {
            @Override
            public HostTypeData loadFromNet() throws IOException {
                try {
                    // Any exception from the request, not only IOException, is caught and answered
                    // from the HostTypeData.json asset, whatever the input.
                    return super.loadFromNet();
                } catch (Exception e) {
                    // Fall back to the bundled host type data when the request fails
                    HostTypeData hostTypeData = null;
                    Gson gson = new Gson();
                    String assetsText = AssetUtil.readAssetText(PhoenixAtom.peekInstance().getContext(), "HostTypeData.json");
                    // Empty or missing asset text skips parsing and yields null; a
                    // JsonSyntaxException is printed and also yields null.
                    if (!TextUtils.isEmpty(assetsText)) {
                        try {
                            hostTypeData = gson.fromJson(assetsText, HostTypeData.class);
                        } catch (JsonSyntaxException e1) {
                            e1.printStackTrace();
                        }
                    }
                    return hostTypeData;
                }
            }
        }.getLoader();
    }

    public static ObservableCallable<Boolean> clearHostTypeCache() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10720320)) {
            return (ObservableCallable<Boolean>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10720320);
        }
        return new ObservableCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Evicts the same key that getHostTypeData uses as its request id, so the next
                // load cannot be answered from that entry.
                CacheFacade.evict("cache_key_host_type_data");
                return true;
            }
        };
    }
}
