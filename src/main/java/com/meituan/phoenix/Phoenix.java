/*
 * Holds two static values set by init, an application Context and a key, and creates a
 * RequestConfig for each URL. isEnabled reports FeatureFlags.enabled.
 */
package com.meituan.phoenix;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.phoenix.core.RequestConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Phoenix {

    public static String key;
    /**
     * 不需要回收的，因为它来自appCtx
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throws RuntimeException for a null or empty url, since TextUtils.isEmpty is true for both.
     * Otherwise each call builds a new RequestConfig.
     */
    public static RequestConfig create(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13882304)) {
            return (RequestConfig) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13882304);
        } else if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("phoenix not init");
        } else {
            return new RequestConfig(url);
        }
    }

    /**
     * Stores app.getApplicationContext() rather than app itself, and a later call overwrites both
     * static fields.
     */
    public static void init(Application app, String key) {
        if (!PatchProxy.isSupport(new Object[]{app, key}, null, changeQuickRedirect, 5698966)) {
            appContext = app.getApplicationContext();
            Phoenix.key = key;
        } else {
            PatchProxy.accessDispatch(new Object[]{app, key}, null, changeQuickRedirect, 5698966);
        }
    }

    /**
     * Reads FeatureFlags.enabled, which stays false until some code sets it.
     */
    public static boolean isEnabled() {
        return FeatureFlags.enabled;
    }
}
