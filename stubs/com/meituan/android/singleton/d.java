package com.meituan.android.singleton;

import android.content.Context;

/**
 * Stand-in for the platform's context holder under its short name: b() is the Application bound
 * to {@link ApplicationSingleton}.
 */
public class d {
    public static Context b() {
        return ApplicationSingleton.getInstance();
    }
}
