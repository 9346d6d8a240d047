// Stand-in for the platform's located-city holder: the platform's city holder, which locates no city
// here (-1).
package com.meituan.android.singleton;

public class LocateCitySingleton {
    public static CitySingleton getInstance() {
        return CitySingleton.getInstance();
    }
}
