package com.meituan.android.singleton;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the platform's application holder: the Application bound to
 * {@link ApplicationSingleton}.
 */
public class ApplicationProvider {
    public static Application getApplication() {
        return ApplicationSingleton.getInstance();
    }

    public static Context getContext() {
        return ApplicationSingleton.getInstance();
    }
}
