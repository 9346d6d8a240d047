/*
 * Looks up the running app's package name and version name once, on the first getInstance call,
 * and keeps them in one shared instance for the rest of the process.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.android.common.locate.util.LogUtils;

/**
 * The app that asks for locations, as the location requests name it: its package and version.
 */
public class ApplicationInfos {
    private static volatile ApplicationInfos instance;
    public final String appName;
    public final String appVersion;

    private ApplicationInfos(Context context) {
        // Stays empty when the package lookup fails or the version name is null, so appVersion is
        // never null.
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName == null ? "" : info.versionName;
        } catch (Throwable e) {
            LogUtils.log(ApplicationInfos.class, e);
        }
        appName = context.getPackageName();
        appVersion = version;
    }

    /**
     * Double-checked locking on the volatile field makes one instance; only the first call's
     * context is read, and later contexts are ignored.
     */
    public static ApplicationInfos getInstance(Context context) {
        if (instance == null) {
            synchronized (ApplicationInfos.class) {
                if (instance == null) {
                    instance = new ApplicationInfos(context);
                }
            }
        }
        return instance;
    }
}
