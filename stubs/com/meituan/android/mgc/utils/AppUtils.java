// Stand-in for the mini-game container's app helper: a city can be read when the platform's city
// controller is there (it is not, in this app).
package com.meituan.android.mgc.utils;

import android.content.Context;

import com.meituan.android.singleton.CityControllerSingleton;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isCityAccessible(Context context) {
        return CityControllerSingleton.getInstance() != null;
    }
}
