/*
 * Provides one shared, mutable ViewConfig through getInstance, whose public context and enabled
 * fields callers read and set directly. The nested holder builds the instance when getInstance
 * first touches it, so creation is lazy and happens once per class loader.
 */
package com.dianping.videoview.base;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public boolean enabled;

    public ViewConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7048563)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7048563);
            return;
        }
        // Features governed by this flag start off until some caller turns it on.
        enabled = false;
    }

    public static ViewConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ViewConfig INSTANCE = new ViewConfig();
    }
}
