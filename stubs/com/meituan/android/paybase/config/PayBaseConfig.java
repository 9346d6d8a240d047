package com.meituan.android.paybase.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.meituan.android.paybase.imageloader.PayImageLoader;

// Stands in for the payment SDK's configuration: the app's context and facts about the app.
// No sign-in, city or device id is known to it.
public final class PayBaseConfig {

    public interface Initializer {
        void init();
    }

    /** Version of the pay pages, sent with analytics. */
    public static final String NB_VERSION = "1.0.0";

    private static final PayBaseConfig INSTANCE = new PayBaseConfig();

    private static Context appContext;

    private final PayImageLoader imageLoader = new PayImageLoader();

    private PayBaseConfig() {
    }

    public static PayBaseConfig getInstance() {
        return INSTANCE;
    }

    public static PayBaseConfig getProvider() {
        return INSTANCE;
    }

    /** Kept once; pay pages call this as they are created. */
    public static void setApplicationContext(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context getApplicationContext() {
        return appContext;
    }

    public PayImageLoader getImageLoader() {
        return imageLoader;
    }

    public String getNbVersion() {
        return NB_VERSION;
    }

    public String getAppName() {
        return appContext == null ? "" : appContext.getPackageName();
    }

    public String getAppVersionName() {
        if (appContext == null) {
            return "";
        }
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getChannel() {
        return "";
    }

    public String getCityId() {
        return "";
    }

    public String getUuid() {
        return "";
    }

    public String getUserId() {
        return "";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getPlatform() {
        return "android";
    }
}
