package com.meituan.android.common.locate;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The location SDK's master locator, here a plain stand-in for the device: its fix is the
 * platform's last known location (GPS first, then network), with status 0; none without
 * permission or a fix. The location servers that the SDK would ask are not reached.
 */
public class MasterLocator implements Locator {
    private final Context context;

    public MasterLocator(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public MtLocation getLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new MtLocation(location, 0);
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        return null;
    }
}
