// Stand-in for the platform's city provider holder: the platform that would supply one does not
// host this app, so there is none (as CityControllerSingleton).
package com.meituan.android.singleton;

import com.meituan.android.base.CityProvider;

public class CityProviderSingleton {
    public static CityProvider getInstance() {
        return null;
    }
}
