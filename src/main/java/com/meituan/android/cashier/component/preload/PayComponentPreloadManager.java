/*
 * Starts background preloads of offline bundle components and hands the prepared component to the
 * page that later asks for it. A request enters through preloadOnRequest. It resolves an activity
 * and page name, asks the component config for a preload option, and by its load mode calls
 * preloadBundle or preloadBundleAndCache. Both build a preloader through initPreloader and start
 * it with a render listener that persists render data. Started preloaders register themselves in
 * the shared PRELOADER_MAP. fetch takes one out by key, and that also removes it, so each
 * preloaded component is handed out once.
 */
package com.meituan.android.cashier.component.preload;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.android.cashier.component.cache.PayComponentCacheManager;
import com.meituan.android.cashier.component.config.PayComponentConfig;
import com.meituan.android.neohybrid.framework.container.NeoComponent;
import com.meituan.android.neohybrid.protocol.context.NeoContext;
import com.meituan.android.neohybrid.protocol.lifecycle.LifecycleAdapter;
import com.meituan.android.neohybrid.util.NeoUtils;
import com.meituan.android.pay.base.activity.PayActivityLifecycleManager;
import com.meituan.android.pay.base.compat.PayContextCompat;
import com.meituan.android.pay.base.config.PayConfigManager;
import com.meituan.android.pay.base.context.PayContext;
import com.meituan.android.pay.base.utils.function.FunctionUtils;
import com.meituan.android.pay.base.utils.json.JsonBuilder;
import com.meituan.android.pay.common.recce.RecceBundleName;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.utils.DebugUtils;
import com.meituan.android.paybase.utils.LogUtils2;
import com.meituan.android.recce.offline.BundleResource;
import com.meituan.android.recce.offline.RecceOfflineManager;

import java.util.HashMap;
import java.util.Map;

@Keep
public class PayComponentPreloadManager {
    /**
     * Shared registry from bundle key to the running preloader. Entries are added by bindPreloader
     * when a preloader starts and removed by identity in unbindPreloader when it stops or is
     * fetched.
     */
    public static final Map<String, PayComponentPreloader> PRELOADER_MAP = new HashMap<>();

    /**
     * Returns the preloaded component for bundlePath, or null when no started preloader is
     * registered under that key. Fetching stops the preloader, so a second call for the same key
     * returns null until another preload starts.
     */
    public static NeoComponent fetch(Context context, String bundlePath) {
        PayComponentPreloader preloader = PRELOADER_MAP.get(bundlePath);
        if (preloader != null) {
            return preloader.fetchNeoComponent(context);
        }
        return null;
    }


    /**
     * Builds a preloader that is not yet started and is bound to the activity. It fills business
     * params, report params marked as a preload with the page name and activation mode, and the
     * bundle version. Returns null when RecceOfflineManager has no bundle resource for bundlePath,
     * and callers then skip the preload.
     */
    private static PayComponentPreloader initPreloader(Activity activity, String pageName, String bundlePath, PayComponentConfig.PreloadOption option) {
        BundleResource bundle = RecceOfflineManager.getBundleResource(activity, bundlePath);
        if (bundle == null) {
            return null;
        }
        return new PayComponentPreloader(activity)
                .setBundleResource(bundle)
                .setBusinessParams(JsonBuilder.create().setIncludeDefaults(true)
                        .put("componentName", bundlePath)
                        .put("serviceId", "")
                        .put("pay_sdk_version", PayContext.getInstance().getVersion())
                        .build())
                .setReportParams(JsonBuilder
                        .create().setIncludeDefaults(true)
                        .put("serviceId", "")
                        .put("traceId", "")
                        .putValue("isPreload", Boolean.TRUE)
                        .put("page_bundle_name", pageName) // 首页Bundle
                        .put("prerender_activemode", option.getActiveMode()) // 激活方式
                        .build())
                .setBundleInfo(JsonBuilder.create().put("version", RecceBundleName.getVersion(bundle)).build());
    }

    /**
     * Load-only mode: the preloader starts without cached render data being injected, and the
     * render result is still written to the cache once rendering finishes. A null preloader means
     * no bundle was found, and nothing happens.
     */
    public static void preloadBundle(Activity activity, String pageName, String bundlePath, PayComponentConfig.PreloadOption option) {
        PayComponentPreloader preloader = initPreloader(activity, pageName, bundlePath, option);
        if (preloader != null) {
            preloader.start(new LifecycleAdapter() {
                @Override
                public void onRenderFinished(NeoContext protocolContext, int statusCode, String msg) {
                    // 渲染完成后写入缓存
                    PayComponentCacheManager.persistRenderDataAsync(bundlePath);
                }
            }, pageName);
        }
    }

    /**
     * Render-cache mode: at render begin, the cached render data for bundlePath is injected into
     * the container context. After rendering, the fresh data is written back, so each run
     * refreshes the cache for the next one.
     */
    public static void preloadBundleAndCache(Activity activity, String pageName, String bundlePath, PayComponentConfig.PreloadOption option) {
        PayComponentPreloader preloader = initPreloader(activity, pageName, bundlePath, option);
        if (preloader != null) {
            preloader.start(new LifecycleAdapter() {
                @Override
                public void onRenderBegin(NeoContext protocolContext) {
                    super.onRenderBegin(protocolContext);
                    // Reported before the cache injection, so the begin event is logged even if
                    // injecting the cached data fails.
                    report("pre_render_begin", pageName);
                    // 注入渲染数据缓存
                    PayComponentCacheManager.setCachedRenderDataToRecce(protocolContext.getContainerContext(), bundlePath);
                }

                @Override
                public void onRenderFinished(NeoContext protocolContext, int statusCode, String msg) {
                    super.onRenderFinished(protocolContext, statusCode, msg);
                    // 渲染完成后写入缓存
                    PayComponentCacheManager.persistRenderDataAsync(bundlePath);
                }
            }, pageName);
        }
    }

    public static void preloadOnRequest(Context context, String businessKey) {
        // Uses the activity behind the given context and falls back to the current top activity.
        // With neither available, no preload is attempted.
        Activity activity = PayContextCompat.getActivityOrDefault(context, PayActivityLifecycleManager.getTopActivity());
        if (activity == null) {
            return;
        }
        String pageName = NeoUtils.getPageName(activity);
        // The config decides, per business key and page, whether and how to preload, and delivers
        // the option through this callback. A null option, or a load mode other than the two
        // handled here, leads to no preload.
        PayConfigManager.getConfig(PayComponentConfig.class).preload(businessKey, pageName, option -> {
            if (option != null) {
                if (TextUtils.equals(option.getLoadMode(), "load_bundle")) {
                    // 仅加载 bundle，不注入渲染数据缓存
                    PayComponentPreloadManager.preloadBundle(activity, pageName, option.getBundleName(), option);
                } else if (TextUtils.equals(option.getLoadMode(), "render_cache")) {
                    // 加载 bundle 并注入渲染数据缓存，渲染完成后写回缓存
                    PayComponentPreloadManager.preloadBundleAndCache(activity, pageName, option.getBundleName(), option);
                }
            }
        });
    }

    /**
     * Sends the event, with fixed pre-cashier identifiers, the debug flag and the page name, both
     * to CatReporter and to the local log.
     */
    public static void report(String event, String pageName) {
        boolean isDebug = DebugUtils.isDebug();
        HashMap<String, Object> logMap = new HashMap<>();
        logMap.put("preCashierId", "100000000012");
        logMap.put("preCashierScene", "10001000");
        logMap.put("componentName", "wasai_pre_payment_component");
        logMap.put("isDebug", isDebug);
        logMap.put("pageName", pageName);
        CatReporter.report(event, logMap, null, null);
        LogUtils2.log(event, logMap);
    }

    // ------------------- Internal Management Methods

    // 生命周期管理
    public static void bindPreloader(String bundlePath, PayComponentPreloader preloader) {
        if (preloader != null) {
            PRELOADER_MAP.put(bundlePath, preloader);
        }
    }

    public static void unbindPreloader(PayComponentPreloader preloader) {
        if (preloader != null) {
            // Matches by reference rather than by key. Every entry pointing to this preloader is
            // removed, and an entry already replaced by another preloader under the same key is
            // left alone.
            FunctionUtils.removeIf(PRELOADER_MAP.values(), current -> preloader == current);
        }
    }
}
