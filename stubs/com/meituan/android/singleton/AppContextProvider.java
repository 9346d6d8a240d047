package com.meituan.android.singleton;

import android.content.Context;

/**
 * Stand-in for the platform's context holder: the Application bound to {@link ApplicationSingleton}.
 */
public class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return ApplicationSingleton.getInstance();
    }
}
