/*
 * Deprecated wrapper, handed out by MTPerformance.buildCustom, that passes a custom metric report
 * to PerformanceManager.customizePerformancePost. Unless PatchProxy dispatches a replacement, post
 * forwards tag, metrics and tags unchanged. The report is therefore dropped silently if
 * PerformanceManager.start has not run or the customize statistics are not initialised.
 */
package com.meituan.android.common.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

@Deprecated
public class CustomManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String LOG_TAG;

    public CustomManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3894d28aef2b783295c0cc40fc2c0df6", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3894d28aef2b783295c0cc40fc2c0df6", new Class[0], Void.TYPE);
        } else {
            this.LOG_TAG = "MTPerformance.CustomManager";
        }
    }

    public void post(String tag, Map<String, Object> metrics, Map<String, Object> tags) {
        if (PatchProxy.isSupport(new Object[]{tag, metrics, tags}, this, changeQuickRedirect, false, "9234de8581cf64a31f74a90ae7c4f89d", 6917529027641081856L, new Class[]{String.class, Map.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, metrics, tags}, this, changeQuickRedirect, false, "9234de8581cf64a31f74a90ae7c4f89d", new Class[]{String.class, Map.class, Map.class}, Void.TYPE);
        } else {
            // metrics arrives there as the radioData parameter.
            PerformanceManager.customizePerformancePost(tag, metrics, tags);
        }
    }
}
