// Stand-in for the metrics SDK's context holder: the application bound to the app-wide holder.
package com.meituan.android.common.metricx.helpers;

import android.content.Context;

import com.meituan.android.singleton.ApplicationSingleton;

public final class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ApplicationSingleton.getInstance();
    }
}
