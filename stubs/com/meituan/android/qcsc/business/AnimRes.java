package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder AnimRes: the app's R values under the names the code reads.
public final class AnimRes {
    private AnimRes() {
    }

    public static final int qcsc_empty = R.anim.qcsc_empty;
    public static final int qcsc_slide_out_to_bottom = R.anim.qcsc_slide_out_to_bottom;
    public static final int qcsc_rotate_infinite = R.anim.qcsc_rotate_infinite;
    public static final int qcsc_driver_car_in = R.anim.qcsc_driver_car_in;
    public static final int qcsc_driver_avatar_in = R.anim.qcsc_driver_avatar_in;
}
