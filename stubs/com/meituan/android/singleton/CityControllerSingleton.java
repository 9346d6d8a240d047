package com.meituan.android.singleton;

import com.meituan.android.base.CityController;

/**
 * Stand-in for the platform's city controller holder: the platform that would supply one does
 * not host this app, so there is none.
 */
public class CityControllerSingleton {
    public static CityController getInstance() {
        return null;
    }
}
