/*
 * Activity that hosts an MRN page with server-side rendering support, layering an SsrController
 * and an SsrReactRootView over PhxMRNActivity. Setup is split across two hooks. onCreate loads the
 * SSR settings and creates the root view before the superclass runs. onPostCreate builds the
 * prefetch helper and the controller, then attaches the controller to the React instance manager
 * once the superclass has run. The controller loads its render operations through
 * BFFPrefetchHelper. getLaunchOptions either fills the launch bundle with prefetched responses or
 * adds the controller's SSR parameters.
 */
package com.meituan.android.phoenix.atom.mrn.ssr;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dianping.gcmrn.model.MRNOperations;
import com.dianping.gcmrn.model.MRNOperationsResponse;
import com.dianping.gcmrn.ssr.MRNOperationsLoader;
import com.dianping.gcmrn.ssr.SsrController;
import com.dianping.gcmrn.ssr.SsrReactRootView;
import com.dianping.gcmrn.ssr.tools.SsrConfig;
import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.mrn.monitor.ReactPerfMonitor;
import com.meituan.android.phoenix.atom.PhxAtomStrings;
import com.meituan.android.phoenix.atom.mrn.PhxMRNActivity;
import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchKeys;
import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchManager;
import com.meituan.android.phoenix.atom.mrn.ssr.prefetch.BFFPrefetchHelper;
import com.meituan.android.phoenix.atom.mrn.ssr.utils.SsrIntentUtils;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.metrics.util.DeviceUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashSet;

public class PhxMRNSSRActivity extends PhxMRNActivity {
    /**
     * Created in onPostCreate, so it stays null until then; getLaunchOptions and onDestroy check
     * for that.
     */
    public SsrController ssrController;
    /**
     * Root view returned by getReactRootView; its SSR switch is turned off when the operations
     * request fails.
     */
    public SsrReactRootView ssrDelegate;
    /**
     * Fetches the render operations for the page URL and supplies the cache key passed in the
     * launch options.
     */
    public BFFPrefetchHelper prefetchHelper;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14128748)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14128748);
            return;
        }
        //init config manager
        SSRConfigManager.getInstance().init();
        SsrConfig.getInstance().loadConfig();
        // The root view is created before super.onCreate, so getReactRootView already returns a
        // non-null view while the superclass sets up.
        ssrDelegate = new SsrReactRootView(this);
        super.onCreate(savedInstanceState);
        AnalyticsHelper.sendModelViewWithParams(this,
                PhxAtomStrings.phx_cid_custom_android_ios, PhxAtomStrings.phx_atom_bid_ssr_container_mv);

    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13906290)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13906290);
            return;
        }
        // The helper must exist before the loader is built, because the loader's requestOperations
        // and cancel call it directly.
        prefetchHelper = new BFFPrefetchHelper(this, SsrIntentUtils.getUrl(this));
        ssrController = buildSSRLoader(ssrDelegate).build();
        super.onPostCreate(savedInstanceState);
        // Attaching happens after super.onPostCreate, using the instance manager returned at that
        // point.
        ssrController.attachReactListener(getReactInstanceManager());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14028164)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14028164);
            return;
        }
        super.onDestroy();
        // The null check covers an activity destroyed before onPostCreate built the controller.
        if (ssrController != null) {
            ssrController.destroy();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7138770)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7138770);
            return;
        }
        // The device-level tag is added only when a React context is already running, since the
        // perf monitor is looked up from that context.
        if (getReactInstanceManager() != null && getReactInstanceManager().getCurrentReactContext() != null) {
            ReactPerfMonitor mReactInstanceManagerPerf = ReactPerfMonitor.forContext((ReactApplicationContext) getReactInstanceManager().getCurrentReactContext());
            if (mReactInstanceManagerPerf != null) {
                // 设置设备等级
                DeviceUtil.DeviceLevel deviceLevel = DeviceUtil.getDeviceLevel(this);
                if (deviceLevel != null) {
                    mReactInstanceManagerPerf.addTag("deviceLevel", String.valueOf(deviceLevel));
                }
            }
        }
        super.onPause();
        /*pause ssr*/
        ssrController.reportAll();
        // The controller first reports what it has collected, then warms its view cache.
        ssrController.warmViewCache();
    }

    @Override
    public com.facebook.react.ContainerReactRootView getReactRootView() {
        // React content is mounted into the SSR-aware root view instead of a plain one.
        return ssrDelegate;
    }

    @Override
    public Bundle getLaunchOptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16494887)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16494887);
        }
        Bundle bundle = super.getLaunchOptions();
        // The key lists entries joined by "__", each shaped as businessId:service:bundleKey. For
        // example "b1:svc:data__b2:svc2" yields one usable entry, because the second has only two
        // parts and is skipped.
        String completePrefetchRequestKey = bundle == null ? null : bundle.getString("completePrefetchRequestKey");
        if (bundle != null && !TextUtils.isEmpty(completePrefetchRequestKey)) {
            String[] split = completePrefetchRequestKey.split("__");
            for (String key : split) {
                String[] kvs = key.split(":");
                if (kvs.length != 3) {
                    continue;
                }
                String businessId = kvs[0];
                String service = kvs[1];
                String bundleKey = kvs[2];
                if (!TextUtils.isEmpty(businessId) && !TextUtils.isEmpty(service) && !TextUtils.isEmpty(bundleKey)) {
                    String jsonResponse = bundle.getString(bundleKey);
                    // A response already in the bundle wins. Otherwise the prefetch result is
                    // looked up by the composed key and written under bundleKey, and a missing
                    // result leaves that key unset.
                    if (TextUtils.isEmpty(jsonResponse)) {
                        String responseKey = PrefetchKeys.buildKey(businessId, service, bundleKey);
                        String result = PrefetchManager.getPrefetchResultJson(responseKey);
                        if (result != null) {
                            bundle.putString(bundleKey, result);
                        }
                    }
                }
            }
            // On this path the SSR parameters and bffPrefetchCacheKey are not added, even when the
            // controller exists.
            return bundle;
        } else if (ssrController == null) {
            // Before onPostCreate builds the controller, the plain launch options are returned.
            return super.getLaunchOptions();
        } else {
            Bundle ssrBundle = ssrController.buildBundleParams(super.getLaunchOptions());
            //设置插入prefetch缓存所用的key
            if (prefetchHelper != null && prefetchHelper.getCacheKey() != null) {
                // Passes the helper's cache key to the page when one exists, so the page can
                // reference the same prefetch cache entry.
                ssrBundle.putString("bffPrefetchCacheKey", prefetchHelper.getCacheKey());
            }
            return ssrBundle;
        }
    }

    public SsrController.Builder buildSSRLoader(SsrReactRootView ssrDelegate) {
        if (PatchProxy.isSupport(new Object[]{ssrDelegate}, this, changeQuickRedirect, 6131779)) {
            return (SsrController.Builder) PatchProxy.accessDispatch(new Object[]{ssrDelegate}, this, changeQuickRedirect, 6131779);
        }
        // The only cache key given to the controller is "metrics_start_time".
        HashSet<String> cacheKeys = new HashSet<>(Arrays.asList("metrics_start_time"));
        // SSR is allowed only when the intent enables it, and the controller asks the anonymous
        // loader below for its render operations.
        return new SsrController.Builder(this, getContainerConfig(), ssrDelegate)
                .setCacheKeys(cacheKeys)
                .setAllowSsr(SsrIntentUtils.isSsrEnabled(this))
                .setCallback(new MRNOperationsLoader() {
                    @Override
                    public void requestOperations(final LoadCallback callback) {
                        // Success wraps the operations in a response with code 0. The
                        // "SSRContainer" argument is passed to the helper with each request.
                        prefetchHelper.prefetch(new BFFPrefetchHelper.ResultCallback() {
                            @Override
                            public void onSuccess(@NonNull MRNOperations mrnOperations) {
                                MRNOperationsResponse response = new MRNOperationsResponse();
                                response.data = mrnOperations;
                                response.code = 0;
                                callback.onSuccess(response);
                            }

                            @Override
                            public void onFallback() {
                                // Fallback only records the "request_start" stage; the load
                                // callback is not called on this path.
                                if (ssrController != null) {
                                    ssrController.reportStage("request_start");
                                }
                            }

                            @Override
                            public void onError(String domain, String errorMessage) {
                                if (PhxMRNSSRActivity.this.ssrDelegate != null) {
                                    // 请求失败，接口异常认为是非Ssr页面
                                    // 代码将走prefetch取数
                                    PhxMRNSSRActivity.this.ssrDelegate.setSSRSwitch(false);
                                }
                                // onFailed is reported even when the root view is null.
                                callback.onFailed();
                            }
                        }, "SSRContainer");
                    }

                    @Override
                    public void cancel() {
                        // Cancelling the controller's request is forwarded to the prefetch helper.
                        prefetchHelper.cancel();
                    }
                });
    }
}
