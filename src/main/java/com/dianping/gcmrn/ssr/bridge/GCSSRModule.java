/*
 * Exposes prerender, prefetch and speed-reporting calls to JavaScript as the GCSSRModule native
 * module. In a typical flow, fetchMRNInstance preloads a bundle, creates a speed monitor and
 * returns its traceID. preRenderNSR then passes that traceID back under instanceInfo to open a
 * prerendered page, and recordNSR later hands the render operations to PrerenderCache, whose
 * returned trace id marks the monitor finished. Monitors live in the MonitorManager singleton
 * keyed by trace id, and a class-wide lifecycle callback closes them when an activity pauses or is
 * destroyed. reportSpeed and reportTTI hop to the UI thread to reach the current activity's
 * SsrController.
 */
package com.dianping.gcmrn.ssr.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.gcmrn.monitor.MonitorManager;
import com.dianping.gcmrn.monitor.NsrSpeedMonitor;
import com.dianping.gcmrn.model.MRNOperationItem;
import com.dianping.gcmrn.nsr.PrerenderCache;
import com.dianping.gcmrn.nsr.PrerenderLauncher;
import com.dianping.gcmrn.nsr.PrerenderManager;
import com.dianping.gcmrn.prefetch.PrefetchManager;
import com.dianping.gcmrn.prerender.sspr.SsprPushManager;
import com.dianping.gcmrn.ssr.SsrController;
import com.dianping.gcmrn.ssr.tools.ScreenUtils;
import com.dianping.gcmrn.tools.AppInfo;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.android.mrn.engine.MRNInstance;
import com.meituan.android.mrn.engine.MRNInstanceState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.Lifecycle.SimpleActivityLifecycleCallbacks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

@ReactModule(name = GCSSRModule.MODULE_NAME)
public class GCSSRModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "GCSSRModule";
    /**
     * Handed to every PatchProxy check in this class; a method's own body runs only when
     * PatchProxy.isSupport returns false for it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Registered once, when the class is initialized, on the application from AppInfo, so
        // monitors of every activity are handled, not only those opened through this module.
        AppInfo.getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(final Activity activity) {
                super.onActivityPaused(activity);
                // Pausing already finishes an activity's monitors, so speed steps recorded after
                // the page leaves the foreground are not counted for it.
                MonitorManager.getInstance().finishMonitors(activity);
            }

            @Override
            public void onActivityDestroyed(final Activity activity) {
                super.onActivityDestroyed(activity);
                MonitorManager.getInstance().onActivityDestroyed(activity);
            }
        });
    }

    public GCSSRModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // When the check succeeds, the constructor's remaining work is handed to
        // PatchProxy.accessDispatch and nothing else runs here.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 10825184)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 10825184);
            return;
        }
    }

    @ReactMethod
    public void fetchMRNInstance(ReadableMap map, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 10717193)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 10717193);
            return;
        }
        final String url = map.getString("url");
        // The same rejection covers an empty url and a missing current activity, because both the
        // monitor and the preload need that activity.
        if (TextUtils.isEmpty(url) || getCurrentActivity() == null) {
            promise.reject("fail", "url is empty");
            return;
        }
        // The monitor is created before the preload starts so both callbacks can find it again
        // through traceId, which the lambda captures as a final int.
        final int traceId = MonitorManager.getInstance().createMonitor(getCurrentActivity(), url);
        PrerenderLauncher.preloadBundle(getCurrentActivity(), url, new PrerenderManager.LoadCallback() {
            @Override
            public void onBundleReady(MRNInstance info) {
                NsrSpeedMonitor monitor = MonitorManager.getInstance().findMonitor(traceId);
                // A returned instance with no current bundle is treated as a failure, since the
                // bundle name and version cannot be reported.
                if (info == null || info.currentBundle == null) {
                    promise.reject("fail", "fetch instance fail");
                    if (monitor != null) {
                        monitor.recordStep("fetch_engine_fail");
                    }
                    return;
                }
                WritableMap result = new WritableNativeMap();
                result.putString("bundleName", info.currentBundle.name);
                result.putString("bundleVersion", info.currentBundle.version);
                // JavaScript is expected to send this value back as instanceInfo.traceID to
                // preRenderNSR so that later steps land on the same monitor.
                result.putInt("traceID", traceId);
                // 1 when the engine instance has already been used
                result.putInt("engineStatus", (info.state == MRNInstanceState.USED ? 1 : 0));
                promise.resolve(result);
                if (monitor != null) {
                    monitor.recordStep("fetch_engine_success");
                }
            }

            @Override
            public void onBundleFailed() {
                promise.reject("fail", "fetch instance fail");
                NsrSpeedMonitor monitor = MonitorManager.getInstance().findMonitor(traceId);
                if (monitor != null) {
                    monitor.recordStep("fetch_engine_fail");
                }
            }
        });

    }

    @ReactMethod
    public void preRenderNSR(ReadableMap map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 11211382)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 11211382);
            return;
        }
        String url = map.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A set drops duplicate keys, and empty entries are skipped, so ["a", "", "a"] yields
        // {"a"}.
        Set<String> ignoreKeys = new HashSet<>();
        if (map.hasKey("ignoreKeys")) {
            ReadableArray array = map.getArray("ignoreKeys");
            if (array != null) {
                for (int i = 0; i < array.size(); ++i) {
                    String key = array.getString(i);
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    ignoreKeys.add(key);
                }
            }
        }
        Bundle initialProps = null;
        if (map.hasKey("initialProps")) {
            ReadableMap prop = map.getMap("initialProps");
            if (prop != null) {
                initialProps = Arguments.toBundle(prop);
            }
        }
        // Stays -1 when instanceInfo is absent or has no traceID; the lookup below then runs with
        // -1.
        int traceId = -1;
        NsrSpeedMonitor monitor = null;
        if (map.hasKey("instanceInfo")) {
            ReadableMap instance = map.getMap("instanceInfo");
            if (instance != null && instance.hasKey("traceID")) {
                traceId = instance.getInt("traceID");
            }
            // Only callers that send instanceInfo get a monitor; without it, monitor stays null
            // and neither nsr_start nor nsr_fail is recorded.
            monitor = MonitorManager.getInstance().findMonitor(traceId);
            if (monitor != null) {
                monitor.recordStep("nsr_start");
            }
        }
        // Defaults when the keys are absent are reusable false and cacheTime -1, and both go
        // unchanged to the launcher.
        boolean reusable = false;
        if (map.hasKey("reusable")) {
            reusable = map.getBoolean("reusable");
        }
        int cacheTime = -1;
        if (map.hasKey("cacheTime")) {
            cacheTime = map.getInt("cacheTime");
        }
        // A false return means no prerendered page was opened; the outcome on success is recorded
        // elsewhere, by recordNSR as nsr_finish.
        boolean ret = PrerenderLauncher.tryOpenPrerendered(getCurrentActivity(), url, ignoreKeys, initialProps,
                traceId, reusable, cacheTime);
        if (!ret && monitor != null) {
            monitor.recordStep("nsr_fail");
        }
    }

    @ReactMethod
    public void preRequestApi(ReadableMap map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 14358728)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 14358728);
            return;
        }

        // Requires a non-empty url; without one, no prefetch is dispatched and nothing is reported
        // back, since this method has no promise.
        if (!map.hasKey("url") || TextUtils.isEmpty(map.getString("url"))) {
            return;
        }

        String url = map.getString("url");
        // The JavaScript key "trigger" supplies the scenario, and "unknown" is used when it is
        // absent.
        String scenario = map.hasKey("trigger") ? map.getString("trigger") : "unknown";
        List<String> capabilities = new ArrayList<>();
        if (map.hasKey("ability")) {
            ReadableArray array = map.getArray("ability");
            for (int i = 0; i < array.size(); ++i) {
                String capability = array.getString(i);
                if (TextUtils.isEmpty(capability)) {
                    continue;
                }
                capabilities.add(capability);
            }
        }

        PrefetchManager.getInstance().dispatchPrefetch(url, scenario, capabilities);
    }

    @ReactMethod
    public void reportSpeed(final ReadableMap map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 10690411)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 10690411);
            return;
        }

        // The map is final so the deferred Runnable can read it; lookup of the controller and
        // reporting happen on the UI thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (map.hasKey("timestamp")) {
                    String step = map.getString("step");
                    // JavaScript numbers arrive as doubles, so the cast drops any fraction: 1234.9
                    // becomes 1234.
                    long timestamp = (long) map.getDouble("timestamp");
                    if (!TextUtils.isEmpty(step)) {
                        // When the current activity has no controller, the report is silently
                        // dropped.
                        SsrController controller = ScreenUtils.findController(getCurrentActivity());
                        if (controller != null) {
                            controller.reportSpeedSince(step, timestamp);
                        }
                    }
                }
            }
        });
    }

    @ReactMethod
    public void reportTTI() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11848063)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11848063);
            return;
        }

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Like reportSpeed, does nothing when no controller is found for the current
                // activity.
                SsrController controller = ScreenUtils.findController(getCurrentActivity());
                if (controller != null) {
                    controller.onTti();
                }
            }
        });
    }

    @ReactMethod
    public void recordNSR(ReadableMap map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 15943297)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 15943297);
            return;
        }

        // Both a missing and a null operations array end the call before renderID is read.
        if (!map.hasKey("operations") || map.getArray("operations") == null) {
            return;
        }
        int renderID = map.getInt("renderID");
        ArrayList<Object> operations = map.getArray("operations").toArrayList();
        // Render ids of zero or below and empty operation lists are ignored, so the cache is left
        // untouched.
        if (renderID <= 0 || operations.size() <= 0) {
            return;
        }

        MRNOperationItem[] renderOperation = ScreenUtils.serializeOperations(operations);
        // consumeCached takes the operations for this render id and yields the trace id used
        // for the monitor lookup.
        int traceId = PrerenderCache.getInstance().consumeCached(renderID, renderOperation);
        // The step is recorded only if the trace id returned by the cache still maps to a live
        // monitor.
        NsrSpeedMonitor monitor = MonitorManager.getInstance().findMonitor(traceId);
        if (monitor != null) {
            monitor.recordStep("nsr_finish");
        }
    }

    @ReactMethod
    public void gcPikeSetup(ReadableMap map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 13504916)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 13504916);
            return;
        }

        // Acts only when the city type is 10; for any other value the call does nothing.
        if (AppInfo.getCityType() == 10) {
            SsprPushManager.getInstance().setPikeEnabled(false);
        }
    }

    @ReactMethod
    public void gcPikeStop(ReadableMap map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 11156431)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 11156431);
            return;
        }

        // Uses the same city-type gate as gcPikeSetup.
        if (AppInfo.getCityType() == 10) {
            SsprPushManager.getInstance().stopReceiver();
        }
    }

    @NonNull
    @Override
    public String getName() {
        // Returns whatever the dispatched call gives when the check succeeds; otherwise returns
        // MODULE_NAME, the name JavaScript uses to reach this module.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8502317)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8502317);
        }
        return MODULE_NAME;
    }
}
