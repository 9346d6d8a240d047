// Stand-in for the React Native container's context holder: the application the platform holds.
package com.meituan.android.mrn.common;

import android.content.Context;

import com.meituan.android.singleton.ApplicationSingleton;

public class AppContextHolder {
    public static Context getContext() {
        return ApplicationSingleton.getInstance();
    }
}
