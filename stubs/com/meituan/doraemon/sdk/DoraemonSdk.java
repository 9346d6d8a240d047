// Stand-in for the mini-app container (an engine that runs mini-apps' JavaScript), which is not
// rebuilt: it is never initialized, so the container's screens report that and close.
package com.meituan.doraemon.sdk;

public final class DoraemonSdk {
    private DoraemonSdk() {
    }

    public static boolean isInitialized() {
        return false;
    }
}
