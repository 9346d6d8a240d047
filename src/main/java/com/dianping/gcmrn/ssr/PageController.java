package com.dianping.gcmrn.ssr;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.meituan.android.mrn.container.MRNSceneCompatDelegate;

/**
 * Runs one server-rendered screen: its SSR controller, bound to the screen's engine, adds the
 * render's launch options, reports when the screen leaves and is released with it.
 */
public class PageController {
    public final SsrController controller;

    public PageController(Activity activity, MRNSceneCompatDelegate delegate, SsrReactRootView rootView) {
        controller = new SsrController(activity, delegate, rootView, null, 0, null, null, false, null,
                false, false, null);
    }

    public void bindPage(ReactInstanceManager instanceManager) {
        controller.attachReactListener(instanceManager);
    }

    public Bundle wrapLaunchOptions(Bundle options) {
        return controller.buildBundleParams(options);
    }

    public void onPause() {
        controller.reportAll();
    }

    /** Keeps the operations the page rendered from, where it rendered from the server's. */
    public void afterPause() {
        if (controller.ssrResult) {
            controller.cacheOperations();
        }
    }

    public void onDestroy() {
        controller.destroy();
    }
}
