/*
 * Parses the remote "payment_service" JSON into RemoteData and serves a PayComponentConfig that
 * picks the preload option for a request. Until onRemoteResult parses successfully, remoteData
 * stays null and both preload methods do nothing. Each call walks the option list in order. A
 * fitting "match" option answers at once, while "next" options depend on a stored marker:
 * PayComponentStorage backed by an async cache for V1, and KeyValueStore for V2. For V1, a cache
 * hit is copied into PayComponentStorage on the main thread so later calls resolve synchronously.
 */
package com.meituan.android.cashier.component.config;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.cashier.component.cache.PayComponentCacheManager;
import com.meituan.android.cashier.component.cache.PayComponentStorage;
import com.meituan.android.cashier.preorder.PaymentServiceHornConfig;
import com.meituan.android.neohybrid.init.NeoHybridInitializer;
import com.meituan.android.pay.base.config.Config;
import com.meituan.android.pay.base.utils.exception.ExceptionReporter;
import com.meituan.android.pay.base.utils.function.MatchFunctions;
import com.meituan.android.pay.base.utils.log.PayLogger;
import com.meituan.android.pay.base.utils.serialize.JsonSerializer;
import com.meituan.android.paybase.utils.LogUtils2;
import com.meituan.msi.KeyValueStore;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class PayComponentConfigManager implements Config<PayComponentConfig> {

    /**
     * Read afresh on every preload call, so a new remote result affects only later calls.
     */
    public RemoteData remoteData;

    @Override
    public void onRemoteResult(String remoteResult) {
        try {
            remoteData = JsonSerializer.fromJson(remoteResult, RemoteData.class);

        } catch (Exception e) {
            // On a parse failure remoteData keeps its previous value.
            ExceptionReporter.of(e).report("payment_service");
        }
    }

    private boolean checkModeMatch(PayComponentConfig.PreloadOption preLoadOption, String url, String mode){
        // Requires activeMode to be exactly "match"; null or other modes return false before
        // matchList is consulted.
        return preLoadOption != null &&
                TextUtils.equals(preLoadOption.activeMode, "match") &&
                MatchFunctions.matches(preLoadOption.matchList, url, mode);
    }

    private boolean checkMatchV2(PayComponentConfig.PreloadOptionV2 preLoadOption, String preCashierId, String preCashierScene, String componentName) {
        // Empty input is treated as a caller error: debug builds throw so it surfaces, and release
        // builds log and report no match. This runs once per option, so an empty componentName
        // with three options logs three warnings.
        if (TextUtils.isEmpty(preCashierId) || TextUtils.isEmpty(preCashierScene) || TextUtils.isEmpty(componentName)) {
            if (NeoHybridInitializer.isDebug()) {
                throw new IllegalArgumentException("preCashierId or preCashierScene or componentName is null or empty");
            } else {
                LogUtils2.warn("preCashierId or preCashierScene or componentName is null or empty", "PayComponentPreloadManagerV2");
                return false;
            }
        }
        // String.equals is case-sensitive, so "Scene" does not match "scene".
        return preLoadOption != null &&
                TextUtils.equals(preLoadOption.activeMode, "match") &&
                preCashierId.equals(preLoadOption.preCashierId)
                && preCashierScene.equals(preLoadOption.preCashierScene)
                && componentName.equals(preLoadOption.componentName);
    }

    private void checkModeNextAsync(PayComponentConfig.PreloadOption preLoadOption, String url, String mode, PayComponentConfig.PreloadCallback callback) {
        boolean checkValue = preLoadOption != null && TextUtils.equals(preLoadOption.activeMode, "next");
        if (checkValue) {
            // A null bundleName yields the key "has_null".
            String key = "has_" + preLoadOption.bundleName;

            // An in-memory hit answers synchronously on the calling thread. Otherwise the callback
            // fires later from the cache, or never if the cache has nothing.
            boolean storeHasValue = PayComponentStorage.getInstance().get(key) != null;
            if (storeHasValue) {
                callback.onPreload(preLoadOption);
            } else {
                PayComponentCacheManager.getObjectAsync(key, new CacheResultCallback(this, callback, key, preLoadOption));
            }
        }
    }

    private void checkModeNextAsyncV2(PayComponentConfig.PreloadOptionV2 preLoadOption, String preCashierId, String preCashierScene, String componentName, PayComponentConfig.PreloadV2Callback callback) {
        boolean checkValue = preLoadOption != null && TextUtils.equals(preLoadOption.activeMode, "next");
        if (checkValue) {
            // Built from the request values, not the option's fields, for example id "c1", scene
            // "s", component "btn" gives "has_c1_s_btn".
            String key = "has_" + preCashierId + "_" + preCashierScene + "_" + componentName;
            String hasValue = KeyValueStore.getString(key, null);
            // Only the exact string "true" qualifies; a missing key, "" or "TRUE" leave the
            // callback uncalled. The isEmpty check also keeps a null away from equals.
            if (!TextUtils.isEmpty(hasValue) && hasValue.equals("true")) {
                callback.onPreloadV2(preLoadOption);
            }
        }
    }

    /**
     * Carries the key, option and caller callback across the asynchronous cache lookup.
     */
    private static class CacheResultCallback implements PayComponentCacheManager.ResultCallback {
        private PayComponentConfig.PreloadCallback callback;
        private String key;
        private PayComponentConfig.PreloadOption option;
        private PayComponentConfigManager manager;

        CacheResultCallback(PayComponentConfigManager manager, PayComponentConfig.PreloadCallback callback, String key, PayComponentConfig.PreloadOption option) {
            this.manager = manager;
            this.callback = callback;
            this.key = key;
            this.option = option;
        }

        @Override
        public void onResult(Object result) {
            // A null result means no cached marker, so the option is silently skipped. Posting to
            // the main looper keeps the storage write and onPreload on the main thread, whatever
            // thread delivered the result.
            if (result != null && callback != null) {
                // 处理在异步线程回来的情况
                new Handler(Looper.getMainLooper()).post(new StoreResultTask(this, result));
            }
        }
    }

    /**
     * The storage write comes before onPreload, so any check of the same key, including one made
     * from inside the callback, takes the synchronous path.
     */
    private static class StoreResultTask implements Runnable {
        private final CacheResultCallback owner;
        private final Object value;

        StoreResultTask(CacheResultCallback owner, Object value) {
            this.owner = owner;
            this.value = value;
        }

        @Override
        public void run() {
            // value is never null here, since onResult posts only non-null results.
            PayLogger.debug("prerender", "PayComponentStorage.getInstance().put: key: " + owner.key + "value: " + value.getClass().getSimpleName());
            PayComponentStorage.getInstance().put(owner.key, value);
            owner.callback.onPreload(owner.option);
        }
    }

    @Override
    public PayComponentConfig calledImpl() {
        // Each call returns a new wrapper with no state of its own, which reads the manager's
        // current remoteData.
        return new PayComponentConfig() {

            @Override
            public void preloadV2(String activeMode, final String preCashierId, final String preCashierScene, final String componentName, final PayComponentConfig.PreloadV2Callback callback) {
                // Needs the V2 switch on and a non-null list; otherwise the callback is never
                // called.
                if (remoteData != null && remoteData.enablePreLoadV2 && remoteData.preLoadOptionsV2 != null) {
                    // A "match" ends the loop. Only the first hit, "match" or "next", that reaches
                    // the guard is forwarded.
                    final AtomicBoolean handled = new AtomicBoolean(false);
                    for (final PayComponentConfig.PreloadOptionV2 option : remoteData.preLoadOptionsV2) {
                        // Because this runs for each option, debug builds throw from preloadV2
                        // itself on the first option when any argument is empty; an empty list
                        // never throws.
                        boolean checkValue = checkMatchV2(option, preCashierId, preCashierScene, componentName);
                        if (checkValue) {
                            if (!handled.getAndSet(true)) {
                                callback.onPreloadV2(option);
                            }
                            break;
                        } else {
                            // This check reads KeyValueStore synchronously, so a hit fires within
                            // the loop. With options [next hit, match hit], the caller receives
                            // the "next" option, and the later "match" sets nothing and only
                            // breaks.
                            checkModeNextAsyncV2(option, preCashierId, preCashierScene, componentName, new PayComponentConfig.PreloadV2Callback() {
                                @Override
                                public void onPreloadV2(PreloadOptionV2 result) {
                                    if (!handled.getAndSet(true)) {
                                        callback.onPreloadV2(option);
                                    }
                                }
                            });
                        }
                    }
                }

            }

            @Override
            public void preload(String url, String mode, final PayComponentConfig.PreloadCallback callback) {
                // These flags map to the JSON keys enablePreRender and preRenderOptions.
                if (remoteData != null && remoteData.preloadEnabled && remoteData.preloadOptions != null) {
                    // A "match" ends the loop. Only the first hit, "match" or "next", that reaches
                    // the guard is forwarded.
                    final AtomicBoolean handled = new AtomicBoolean(false);
                    for (final PayComponentConfig.PreloadOption option : remoteData.preloadOptions) {
                        boolean checkValue = checkModeMatch(option, url, mode);
                        if (checkValue) {
                            if (!handled.getAndSet(true)) {
                                callback.onPreload(option);
                            }
                            break;
                        } else {
                            // A hit here may resolve synchronously from storage or later from the
                            // cache on the main thread. A late cache hit that arrives after a
                            // "match" or an earlier hit has answered is dropped by the guard.
                            checkModeNextAsync(option, url, mode, new PayComponentConfig.PreloadCallback() {
                                @Override
                                public void onPreload(PayComponentConfig.PreloadOption result) {
                                    if (!handled.getAndSet(true)) {
                                        callback.onPreload(result);
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public PaymentServiceHornConfig getConfig() {
                // Returned as its PaymentServiceHornConfig supertype, and null before a successful
                // parse.
                return remoteData;
            }
        };
    }

    @Override
    public Class<PayComponentConfig> calledType() {
        return PayComponentConfig.class;
    }

    @Override
    public String remoteName() {
        // Also used as the tag when a parse failure is reported.
        return "payment_service";
    }

    /**
     * Absent JSON keys leave the booleans false and the lists null, which disables the matching
     * preload path.
     */
    @Keep
    public static class RemoteData extends PaymentServiceHornConfig {
        /**
         * pre-render
         */
        @SerializedName("enablePreRender")
        public boolean preloadEnabled;

        @SerializedName("preRenderOptions")
        public List<PayComponentConfig.PreloadOption> preloadOptions;

        @SerializedName("enablePreLoadV2")
        public boolean enablePreLoadV2;

        @SerializedName("preLoadMetaInfo")
        public PaymentComponentMetaInfo preLoadMetaInfo;

        @SerializedName("preLoadOptionsV2")
        public List<PayComponentConfig.PreloadOptionV2> preLoadOptionsV2;

        public boolean getEnablePreLoadV2() {
            return enablePreLoadV2;
        }
        public PaymentComponentMetaInfo getPreLoadMetaInfo() {
            return preLoadMetaInfo;
        }
        public List<PayComponentConfig.PreloadOptionV2> getPreLoadOptionsV2() {
            return preLoadOptionsV2;
        }
    }
}
