package com.meituan.qcs.android.location.client;

import com.meituan.android.qcsc.R;

// Stands in for the ride location client's resource holder LocationStrings: the app's R values under the names the code reads.
public final class LocationStrings {
    private LocationStrings() {
    }

    public static final int location_foreground_service_title = R.string.location_foreground_service_title;
    public static final int location_foreground_service_content = R.string.location_foreground_service_content;
}
