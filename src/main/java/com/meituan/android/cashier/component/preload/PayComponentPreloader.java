/*
 * Holds one background render of an offline bundle component, together with the hooks that tear it
 * down. Callers configure it through the fluent setters and then call start. start checks that the
 * bound context is usable and that the bundle config allows preloading, builds and prepares the
 * component in preload mode, ties it to the context and activity, and registers itself with
 * PayComponentPreloadManager. The component later leaves through fetchNeoComponent, which moves it
 * to the caller's context, or through stop when the activity is destroyed or the page reports an
 * error. Both paths unregister the preloader and clear the held component.
 */
package com.meituan.android.cashier.component.preload;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.meituan.android.cashier.component.compat.ComponentCompat;
import com.meituan.android.cashier.component.compat.ComponentBinder;
import com.meituan.android.neohybrid.framework.builder.NeoComponentBuilder;
import com.meituan.android.neohybrid.framework.container.NeoComponent;
import com.meituan.android.neohybrid.protocol.context.NeoContext;
import com.meituan.android.neohybrid.protocol.context.ProtocolContext;
import com.meituan.android.neohybrid.protocol.lifecycle.LifecycleAdapter;
import com.meituan.android.neohybrid.protocol.lifecycle.LifecycleListener;
import com.meituan.android.pay.base.activity.PayActivityLifecycleCallback;
import com.meituan.android.pay.base.activity.PayActivityLifecycleManager;
import com.meituan.android.pay.base.compat.PayActivityCompat;
import com.meituan.android.pay.base.compat.PayContextCompat;
import com.meituan.android.pay.base.context.PayContext;
import com.meituan.android.pay.base.utils.compute.BooleanUtils;
import com.meituan.android.pay.base.utils.exception.SafeCall;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.utils.DebugUtils;
import com.meituan.android.paybase.utils.LogUtils2;
import com.meituan.android.recce.offline.BundleResource;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@Keep
public class PayComponentPreloader {
    /**
     * Key in the bundle config whose true value permits preloading; any other or missing value
     * makes start return false.
     */
    public static final String KEY_CAN_PRELOAD = "enable_set_launch_params";
    public JsonObject businessParams;
    public JsonObject reportParams;
    public JsonObject bundleInfo;
    public BundleResource bundleResource;
    /**
     * Held weakly so a pending preload does not keep the activity alive. get can return null once
     * the context is collected, and isContextAvailable treats that as unusable.
     */
    public WeakReference<Context> bindContext;
    public NeoComponent neoComponent;
    public PayActivityLifecycleCallback activityLifecycleCallback;
    public LifecycleListener webPageLifeCycleObserver;

    /**
     * A null context falls back to the application context. Both listeners are created once here,
     * so stop unregisters the same activity callback instance that start registered.
     */
    public PayComponentPreloader(Context context) {
        Context toBindContext = context == null? PayContext.getAppContext(): context;
        bindContext = new WeakReference<>(toBindContext);
        activityLifecycleCallback = new PayActivityLifecycleCallback() {
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                stop();
            }
        };
        webPageLifeCycleObserver = new LifecycleAdapter() {
            @Override
            public void onError(NeoContext protocolContext, int errorCode, String msg) {
                stop();
            }
        };
    }

    private boolean isContextAvailable(Context context) {
        // Activity is tested first because every Activity is also a ContextWrapper and would
        // otherwise get only the weaker base-context check.
        if (context instanceof Activity) {
            return PayActivityCompat.isAvailable((Activity) context);
        } else if (context instanceof ContextWrapper) {
            return ((ContextWrapper) context).getBaseContext() != null;
        }
        return context != null;
    }

    private boolean isPreloadAvailable() {
        if (!isContextAvailable(bindContext.get())) {
            return false;
        }
        // A missing bundle resource, or a config flag that is absent or not true, rejects the
        // preload.
        return bundleResource == null ? false : BooleanUtils.isTrue(SafeCall.getSafeValue(bundleResource.getConfig(), KEY_CAN_PRELOAD));
    }

    /**
     * Same payload as PayComponentPreloadManager.report, sent to CatReporter and to the local log.
     */
    public static void reportPreloadStart(String event, String pageName) {
        boolean isDebug = DebugUtils.isDebug();
        HashMap<String, Object> logMap = new HashMap<>();
        logMap.put("pageName", pageName);
        logMap.put("preCashierId", "100000000012");
        logMap.put("preCashierScene", "10001000");
        logMap.put("componentName", "wasai_pre_payment_component");
        logMap.put("isDebug", isDebug);
        CatReporter.report(event, logMap, null, null);
        LogUtils2.log(event, logMap);
    }

    // ------------------- External Methods --------------------------

    public NeoComponent fetchNeoComponent(Context toBindContext) {
        // The component is copied before stop because stop nulls the field and unregisters this
        // preloader. The caller then owns the returned component, and later fetches get null.
        NeoComponent component = neoComponent;
        stop();
        if (component != null) {
            // 将组件的 Context 重新设置为调用方的 Context
            LogUtils2.log("NEO setBaseContext before", new HashMap<>());
            component.setBaseContext(toBindContext);
            LogUtils2.log("NEO setBaseContext after", new HashMap<>());
        }
        // Null when the preloader was never started, was refused, or was already stopped.
        return component;
    }


    public boolean start(LifecycleListener renderLifeCycleListener, String pageName) {
        // Reported before the availability check, so the start event is logged even when the
        // preload is refused.
        reportPreloadStart("PRELOAD_START_MACH", pageName);
        if (!isPreloadAvailable()) {
            return false;
        }
        NeoComponentBuilder builder = new NeoComponentBuilder("recce://pay/" + bundleResource.getBundleName())
                .enableCache(true)
                .enableRender(true)
                .setMode("ui")
                .setBusinessParams(businessParams)
                .setReportParams(reportParams)
                .setBundleInfo(bundleInfo);
        Context context = bindContext.get();
        neoComponent = builder.build(PayContextCompat.getComponentContext(context));
        ProtocolContext protocolContext = neoComponent.getContainerContext();
        // Preload mode and both listeners are attached before prepare, so they are in place for
        // any lifecycle events raised while preparing and rendering.
        ComponentCompat.setPreloadMode(protocolContext, true);
        ComponentBinder.addListener(protocolContext, renderLifeCycleListener);
        ComponentBinder.addListener(protocolContext, webPageLifeCycleObserver);
        neoComponent.prepare();
        ComponentBinder.bindToContext(context, neoComponent);
        // The destroy callback is registered only when the context resolves to an activity.
        // Otherwise the preload ends only through fetch or a render error.
        Activity activity = PayContextCompat.getActivity(context);
        if (activity != null) {
            // Activity 销毁时释放预加载组件
            ComponentBinder.bindToActivity(activity, neoComponent);
            PayActivityLifecycleManager.registerLifecycleCallback(activity, activityLifecycleCallback);
        }

        // Registered last, so the manager only exposes a preloader whose component has already
        // been built and prepared.
        PayComponentPreloadManager.bindPreloader(bundleResource.getBundleName(), this);
        return true;
    }

    /**
     * Runs on fetch, on activity destruction and on render error. It unregisters from the manager
     * by identity, releases the component through ComponentBinder and removes the activity
     * callback before dropping the reference.
     */
    public void stop() {
        PayComponentPreloadManager.unbindPreloader(this);
        ComponentBinder.release(neoComponent);
        PayActivityLifecycleManager.unregisterLifecycleCallback(activityLifecycleCallback);
        neoComponent = null;
    }

    /**
     * Null before start, after a refused start, and after stop or fetch.
     */
    public NeoComponent getNeoComponent() {
        return neoComponent;
    }

    /**
     * The setters return this for chaining, as initPreloader uses them. They take effect only when
     * called before start, which reads these fields.
     */
    public PayComponentPreloader setBundleInfo(JsonObject bundleInfo) {
        this.bundleInfo = bundleInfo;
        return this;
    }

    public PayComponentPreloader setBundleResource(BundleResource bundleResource) {
        this.bundleResource = bundleResource;
        return this;
    }
    public PayComponentPreloader setBusinessParams(JsonObject businessParams) {
        this.businessParams = businessParams;
        return this;
    }

    public PayComponentPreloader setReportParams(JsonObject reportParams) {
        this.reportParams = reportParams;
        return this;
    }
}
