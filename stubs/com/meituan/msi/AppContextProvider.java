// Stand-in for the MSI container's application context holder: the context the app's service loader
// keeps (no MSI host runs here).
package com.meituan.msi;

import android.content.Context;

public class AppContextProvider {
    public static Context getContext() {
        return MsiEnvironment.getContext();
    }
}
