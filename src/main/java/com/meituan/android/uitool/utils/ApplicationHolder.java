/*
 * Keeps one process-wide Application in a volatile static field and hands out its application
 * Context. When setApplication has not filled the field, getAppContext fills it lazily from
 * ActivityUtils.
 */
package com.meituan.android.uitool.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApplicationHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile Application application;

    public static Context getAppContext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2270659)) {
            return (Context) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2270659);
        }
        // Resolution order is the current activity's Application, then the fallback activity's,
        // then ActivityUtils.getApplication(); a non-null result is cached for later calls.
        if (application == null) {
            Activity activity = ActivityUtils.getCurrentActivity();
            if (activity == null) {
                activity = ActivityUtils.getFallbackActivity();
            }
            if (activity != null) {
                application = activity.getApplication();
            } else {
                application = ActivityUtils.getApplication();
            }
        }
        if (application != null) {
            return application.getApplicationContext();
        }
        // Reached only when every source gave null, so callers get an IllegalStateException rather
        // than a null Context.
        throw new IllegalStateException("没有初始化");
    }

    /**
     * Passing null clears the cache, so the next getAppContext resolves again.
     */
    public static void setApplication(Application application2) {
        application = application2;
    }

    public static Application getApplication() {
        return application;
    }
}
