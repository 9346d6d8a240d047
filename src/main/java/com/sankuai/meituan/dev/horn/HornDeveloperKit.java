/*
 * Starts Horn network monitoring for the given Application by calling NetworkMonitor setUp,
 * register and start, in that order.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.dev.horn.networkmonitor.NetworkMonitor;

public class HornDeveloperKit {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Application context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1422304)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1422304);
            return;
        }
        // All three calls receive the same Application object.
        NetworkMonitor.setUp(context);
        NetworkMonitor.register(context);
        NetworkMonitor.start(context);
    }
}
