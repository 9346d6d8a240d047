package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder ColorRes2: the app's R values under the names the code reads.
public final class ColorRes2 {
    private ColorRes2() {
    }

    public static final int qcsc_map_my_location_radius_fill_color = R.color.qcsc_map_my_location_radius_fill_color;
    public static final int qcsc_transparent = R.color.qcsc_transparent;
    public static final int qcsc_black = R.color.qcsc_black;
    public static final int qcsc_text_primary_new = R.color.qcsc_text_primary_new;
    public static final int qcsc_text_white = R.color.qcsc_text_white;
    public static final int qcsc_white = R.color.qcsc_white;
    public static final int qcsc_text_primary = R.color.qcsc_text_primary;
    public static final int qcsc_taxi_coupon_info = R.color.qcsc_taxi_coupon_info;
    public static final int qcsc_bg_bottom_operation = R.color.qcsc_bg_bottom_operation;
}
