// Stand-in for the ad SDK's lifecycle manager, which is not rebuilt: it holds the one callback set
// and raises no lifecycle event of its own.
package com.dianping.ad.common;

public class AdLifecycleManager {
    private static final AdLifecycleManager INSTANCE = new AdLifecycleManager();
    private static volatile AdLifecycleCallback callback;

    public static AdLifecycleManager getInstance() {
        return INSTANCE;
    }

    public static AdLifecycleCallback getCallback() {
        return callback;
    }

    public void setCallback(AdLifecycleCallback lifecycleCallback) {
        callback = lifecycleCallback;
    }
}
