package com.meituan.android.singleton;

import android.content.Context;

/**
 * Stand-in for the platform's context holder: the Application bound to {@link ApplicationSingleton}.
 */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return ApplicationSingleton.getInstance();
    }
}
