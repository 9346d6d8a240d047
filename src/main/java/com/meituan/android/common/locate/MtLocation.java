package com.meituan.android.common.locate;

import android.location.Location;

/**
 * A fix of the location module with the status code of how it was got.
 */
public class MtLocation extends Location {
    private final int statusCode;

    public MtLocation(Location location, int statusCode) {
        super(location);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
