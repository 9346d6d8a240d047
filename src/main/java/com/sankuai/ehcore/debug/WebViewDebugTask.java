/*
 * A stateless Runnable that turns on WebView remote debugging; checkOfflineDebug posts its single
 * instance to the main looper.
 */
package com.sankuai.ehcore.debug;

public final class WebViewDebugTask implements Runnable {

    public static final WebViewDebugTask INSTANCE = new WebViewDebugTask();

    private WebViewDebugTask() {
        // do nothing
    }

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public void run() {
        DebugManager.enableWebViewDebugging();
    }
}
