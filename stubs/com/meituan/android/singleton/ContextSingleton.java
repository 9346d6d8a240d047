package com.meituan.android.singleton;

import android.content.Context;

/**
 * Stand-in for the platform's context holder: the Application bound to {@link ApplicationSingleton}.
 */
public class ContextSingleton {
    public static Context getInstance() {
        return ApplicationSingleton.getInstance();
    }

    public static Context getContext() {
        return ApplicationSingleton.getInstance();
    }
}
