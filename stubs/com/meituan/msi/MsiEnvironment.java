// Stand-in for the MSI container's environment: the application context that the app's service
// loader keeps (no MSI host runs here).
package com.meituan.msi;

import android.content.Context;

import com.sankuai.meituan.serviceloader.ServiceLoader;

public class MsiEnvironment {
    public static Context getContext() {
        return ServiceLoader.appContext;
    }
}
