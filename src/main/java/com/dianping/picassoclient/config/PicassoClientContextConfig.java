/*
 * Gathers the app facts that a Picasso client config query sends. The version code and name are
 * read once from the package manager at construction. The package name and device UUID are read on
 * each call, and the backend is chosen from the debuggable flag.
 */
package com.dianping.picassoclient.config;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.dianping.picassoclient.model.Environment;
import com.meituan.uuid.GetUUID;

/**
 * The app facts that the client's config queries send: version, package, device id, and the
 * backend (a release build queries production, a debuggable one the test backend).
 */
public class PicassoClientContextConfig {
    private final Application application;
    private int appVersion;
    private String appVersionName = "";

    public PicassoClientContextConfig(Application application) {
        this.application = application;
        // If the package lookup fails, the error is printed and skipped, leaving version 0 and an
        // empty name instead of failing construction.
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            appVersion = info.versionCode;
            appVersionName = info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getApplicationId() {
        return application.getPackageName();
    }

    public String getUuid() {
        return GetUUID.getInstance().getUUID(application);
    }

    public Environment getEnvironment() {
        // A debuggable build goes to TEST and any other build to PRODUCT, so PRELEASE is never
        // chosen here.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? Environment.TEST : Environment.PRODUCT;
    }
}
