package com.meituan.android.singleton;

import android.app.Application;

/**
 * Stand-in for the platform's application holder under its short name: b() is the Application
 * bound to {@link ApplicationSingleton}.
 */
public class b {
    public static Application b() {
        return ApplicationSingleton.getInstance();
    }
}
