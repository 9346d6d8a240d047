/*
 * Decides whether a KNB web page gets wrapped by the EH page layer, and builds that layer. The
 * code registers nothing at load; all work runs through the static init method, which stores the
 * context and init state in static fields. It then brings up Horn, the debug manager, reporting
 * and HornConfig in sequence. A named speed meter times each phase, and the final step registers
 * the eh.* JavaScript bridge handlers. Other classes read the stored state through the static
 * getters, and EhPageOpener.openPage returns the original content unchanged until isInitialized
 * reports true, so init must run before any page is opened.
 */
package com.sankuai.ehcore;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.common.horn.Horn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.bridge.knb.EHGetInfoJsHandler;
import com.sankuai.ehcore.bridge.knb.EHPrefetchApiJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceOpenJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceReportJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceShowJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceShowSkeletonJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceTransCompleteJsHandler;
import com.sankuai.ehcore.bridge.knb.EnhanceTransJsHandler;
import com.sankuai.ehcore.debug.DebugManager;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.tools.EHReport;

/**
 * Description of Class: Initialize EHCore public components
 */
public class EhCoreInit {

    /**
     * Declares no methods; init only stores the instance in initCallback.
     */
    public interface InitCallback {
    }

    /**
     * Robust patch redirect checked at the top of every method here: when PatchProxy reports
     * support for the method's id, the call is forwarded through accessDispatch and the body below
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Context appContext;
    /**
     * Set to true at the very start of init, before any step that can throw, so it stays true even
     * if a later step fails inside the try.
     */
    public static boolean initialized;
    /**
     * Wall-clock milliseconds captured when init ran; 0 until then.
     */
    public static long initTime;
    public static InitCallback initCallback;

    public static void init(@NonNull Context context, InitCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, null, changeQuickRedirect, 5849878)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, null, changeQuickRedirect, 5849878);
            return;
        }

        try {
            appContext = context;
            initCallback = callback;
            // All four fields are assigned before the first service call, so the getters already
            // return the new values while the services below start up.
            initialized = true;
            initTime = System.currentTimeMillis();

            // Each recordStep closes the phase named by its argument, and end() on the last one
            // closes the "eh_init_total" measurement; an exception earlier skips end().
            final com.meituan.metrics.speedmeter.NamedSpeedMeter metric = com.meituan.metrics.speedmeter.NamedSpeedMeter.create("eh_init_total");

            Horn.init(context);

            metric.recordStep("eh_horn_init");

            // Debug setup is started asynchronously and is not waited for before the reporting
            // init that follows.
            DebugManager.getInstance().initAsync(context);

            EHReport.init(context);

            metric.recordStep("eh_env_init");

            HornConfig.init(context);

            metric.recordStep("eh_service_init");

            // js initialization
            registerJsHandlers();

            metric.recordStep("eh_js_init").end();
        } catch (Exception e) {
        }
    }

    /**
     * Binds each bridge method name to its handler class in the KNB JsHandlerFactory. The last
     * four also pass a fixed string argument through unchanged. The method is public and can be
     * called again on its own.
     */
    public static void registerJsHandlers() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8783035)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8783035);
            return;
        }

        JsHandlerFactory.registerJsHandler("eh.show", EnhanceShowJsHandler.class);
        JsHandlerFactory.registerJsHandler("eh.open", EnhanceOpenJsHandler.class);
        JsHandlerFactory.registerJsHandler("eh.trans", EnhanceTransJsHandler.class);
        JsHandlerFactory.registerJsHandler("eh.transComplete", EnhanceTransCompleteJsHandler.class);
        JsHandlerFactory.registerJsHandler("eh.showSkeleton",
                "oGmdnqbVdmukXt7WKoRP23CDyswAVNBSOZ/oNYE/X8pBZPcZy1yrcr3LVRFWK1HJ0oTqruPTckJzHPREZ4NKYQ==",
                EnhanceShowSkeletonJsHandler.class);
        JsHandlerFactory.registerJsHandler("eh.report",
                "NbWIpuxRoSy0Wu/NhjoYuUzG3WXy42LtwwfxA5fPH8mxuEEUKe9YkHUidWADKgJHqTr6lQHSYU3rGe2CPoAmPQ==",
                EnhanceReportJsHandler.class);
        JsHandlerFactory.registerJsHandler("eh.getInfo",
                "cZbErg3BIUx7LytqrbqEGWaW6xvA0FTWM8q10Tp2G0U2vGuWgYoMJgA/ipx5IlE4nHRJYUz2t/69wrwZhsc9TA==",
                EHGetInfoJsHandler.class);
        JsHandlerFactory.registerJsHandler("eh.prefetchApi",
                "fcAr+GsE7DntIZDABNnV+ua5UEoKK8YWVILZU3PAnob67IzFLn+AoHDI//0oE6ULC6f0FOXIeu63RQWufZdwyA==",
                EHPrefetchApiJsHandler.class);
    }

    public static Context getContext() {
        return appContext;
    }

    public static long getInitTime() {
        return initTime;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
