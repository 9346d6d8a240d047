// Stand-in for the location SDK's custom (mock) location: its state and location, kept for the
// process; none set is state 0 at 0,0.
package com.sankuai.meituan.dev.customLocation;

import android.content.Context;
import android.location.Location;

public class CustomLocationManager {
    private static volatile int state;
    private static volatile Location location = new Location("mark");

    public static void save(Context context, int state, Location location) {
        CustomLocationManager.state = state;
        CustomLocationManager.location = location;
    }

    public static int getState() {
        return state;
    }

    public static Location getLocation() {
        return location;
    }
}
