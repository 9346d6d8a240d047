package com.meituan.android.common.locate;

import android.location.Location;

import java.io.IOException;

/**
 * Turns a fix into its address.
 */
public interface GeoCoder {
    AddressResult getAddress(Location location) throws IOException;
}
