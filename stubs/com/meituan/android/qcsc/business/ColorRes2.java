package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder ColorRes2: the app's R values under the names the code reads.
public final class ColorRes2 {
    private ColorRes2() {
    }

    public static final int qcsc_map_my_location_radius_fill_color = R.color.qcsc_map_my_location_radius_fill_color;
    public static final int qcsc_transparent = R.color.qcsc_transparent;
}
