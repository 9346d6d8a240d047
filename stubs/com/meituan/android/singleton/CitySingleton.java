// Stand-in for the platform's city holder: the platform that would choose and locate a city does
// not host this app, so none is chosen or located (-1).
package com.meituan.android.singleton;

public class CitySingleton {
    private static final CitySingleton INSTANCE = new CitySingleton();

    public static CitySingleton getInstance() {
        return INSTANCE;
    }

    public long getCityId() {
        return -1;
    }

    public long getLocateCityId() {
        return -1;
    }
}
