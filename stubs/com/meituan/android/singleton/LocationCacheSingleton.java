// Stand-in for the platform's last-location cache holder: the platform that would locate the
// device does not host this app, so no location is cached.
package com.meituan.android.singleton;

import android.location.Location;

public class LocationCacheSingleton {
    public static Location getInstance() {
        return null;
    }
}
