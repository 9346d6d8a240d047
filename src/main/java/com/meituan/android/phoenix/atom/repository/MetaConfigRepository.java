/*
 * Describes two cached network lookups of id maps and one callable that drops cached entries by
 * key. Each lookup fills RequestOptions with a path, GET, a Gson TypeToken for the response shape,
 * a request id, the NET source, the MEMORY_FIRST policy and a duration of 600000. It then hands
 * them to FetchRequest and returns that request's loader for the caller to run. Each method first
 * asks PatchProxy whether a patch matches its numeric id and, if so, returns the dispatched result
 * instead of running its own body.
 */
package com.meituan.android.phoenix.atom.repository;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.repository.base.CachePolicy;
import com.meituan.android.phoenix.atom.repository.base.DataSource;
import com.meituan.android.phoenix.atom.repository.base.FetchRequest;
import com.meituan.android.phoenix.atom.repository.base.HttpMethod;
import com.meituan.android.phoenix.atom.repository.base.ObservableCallable;
import com.meituan.android.phoenix.atom.repository.base.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MetaConfigRepository {

    /**
     * Shared by every method below. When PatchProxy.isSupport matches a method's id against it,
     * that method returns PatchProxy.accessDispatch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NoProguard
    public static class ProductShareConfigInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String shareDesc;
        public String shareRedPackage;
        public String shareHint;
        public String shareSuccessHint;
    }

    @NoProguard
    public static class IMPromotionConfigInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int consultDay;
        public int printervalDay;
        public List<String> matchWords;
    }

    /**
     * The TypeToken subclass keeps the generic HashMap<String, String> type, so the response is
     * parsed as a string-to-string map rather than a raw map.
     */
    public static ObservableCallable<HashMap<String, String>> getImSystemPubIdList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6807754) ? (ObservableCallable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6807754) : new FetchRequest(new RequestOptions.Builder("/homepage/api/v1/meta/get/fa2740f0", HttpMethod.GET, new TypeToken<HashMap<String, String>>() {
        }.getType()).withRequestId("cache_key_im_system_pub_id_list").withSource(DataSource.NET).withCachePolicy(CachePolicy.MEMORY_FIRST).withCacheDuration(600000L).build()).getLoader();
    }

    /**
     * Same as the lookup above, but map values are parsed as Long. Its request id has no "cache_"
     * prefix, so any eviction must use this exact string.
     */
    public static ObservableCallable<HashMap<String, Long>> getImTopSystemPubIdList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6244766) ? (ObservableCallable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6244766) : new FetchRequest(new RequestOptions.Builder("/homepage/api/v1/meta/get/b88912a0", HttpMethod.GET, new TypeToken<HashMap<String, Long>>() {
        }.getType()).withRequestId("key_im_top_system_pub_id_list").withSource(DataSource.NET).withCachePolicy(CachePolicy.MEMORY_FIRST).withCacheDuration(600000L).build()).getLoader();
    }

    /**
     * Nothing is evicted until the returned callable is called. It returns true whatever evict
     * does, and an exception from evict leaves call() before the remaining keys. The last two keys
     * are the request ids of the loaders above.
     */
    public static ObservableCallable<Boolean> clearCacheKeys() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5090173) ? (ObservableCallable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5090173) : new ObservableCallable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                CacheFacade.evict("cache_key_product_share_config_info");
                CacheFacade.evict("cache_key_msg_error_code_config_info");
                CacheFacade.evict("cache_key_im_promotion_config_info");
                CacheFacade.evict("cache_key_im_system_pub_id_list");
                CacheFacade.evict("key_im_top_system_pub_id_list");
                return true;
            }
        };
    }
}
