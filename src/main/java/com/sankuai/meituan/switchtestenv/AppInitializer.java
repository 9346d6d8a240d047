package com.sankuai.meituan.switchtestenv;

import android.app.Application;
import android.content.Context;

import com.meituan.android.singleton.ApplicationSingleton;

/**
 * Binds the application to the platform's app-wide holder when the test env screens open before
 * anything else bound it.
 */
final class AppInitializer {
    private AppInitializer() {
    }

    static void init(Context context) {
        if (ApplicationSingleton.getInstance() == null && context instanceof Application) {
            ApplicationSingleton.bindInstance((Application) context);
        }
    }
}
