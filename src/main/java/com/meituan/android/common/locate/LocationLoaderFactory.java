package com.meituan.android.common.locate;

import android.content.Context;
import android.location.Location;
import android.support.v4.content.Loader;

/**
 * Makes the loaders that deliver a locator's fixes to a screen or service.
 */
public interface LocationLoaderFactory {

    /** normal: one fix a start; timer: a fix every deliverInterval ms while started. */
    enum LoadStrategy {
        normal, timer
    }

    Loader<Location> createLocationLoader(Context context, LoadStrategy strategy, LoadConfig config);
}
