package com.meituan.android.singleton;

import android.app.Application;

/**
 * Stand-in for the platform's app-wide holders: the Application, bound once by the app's start and
 * handed out by this and the other context holders of this package.
 */
public class ApplicationSingleton {
    private static volatile Application application;

    public static void bindInstance(Application app) {
        application = app;
    }

    public static Application getInstance() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }
}
