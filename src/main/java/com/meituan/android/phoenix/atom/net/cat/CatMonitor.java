/*
 * A monitoring service bound to the application context that reports AppInfo.legacyToken as its
 * union id.
 */
package com.meituan.android.phoenix.atom.net.cat;

import android.content.Context;

import com.meituan.android.base.AppInfo;

public final class CatMonitor extends com.dianping.monitor.impl.MonitorService {
    public static CatMonitor instance;

    /**
     * Creates one shared instance on first use. Later calls ignore their context argument.
     */
    public static CatMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new CatMonitor(context.getApplicationContext());
        }
        return instance;
    }

    public CatMonitor(Context context) {
        super(context, 64);
    }

    @Override
    public String getUnionid() {
        return AppInfo.legacyToken;
    }
}
