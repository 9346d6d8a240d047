// Stand-in for the mini-game container's location manager: the location SDK is a device service
// that is not driven here, so no location or address is known.
package com.meituan.android.mgc.location;

import android.content.Context;
import android.location.Location;

import com.meituan.android.common.locate.AddressResult;

public final class MGCLocationManager {
    private static final MGCLocationManager INSTANCE = new MGCLocationManager();

    public static MGCLocationManager getInstance(Context context) {
        return INSTANCE;
    }

    public Location getLocation() {
        return null;
    }

    public AddressResult getAddressResult() {
        return null;
    }
}
