package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder DrawableRes2: the app's R values under the names the code reads.
public final class DrawableRes2 {
    private DrawableRes2() {
    }

    public static final int qcsc_ic_location = R.drawable.qcsc_ic_location;
    public static final int qcsc_bg_lpn_new_energy = R.drawable.qcsc_bg_lpn_new_energy;
    public static final int qcsc_bg_lpn_normal = R.drawable.qcsc_bg_lpn_normal;
    public static final int qcsc_ic_text_link_dark_orange = R.drawable.qcsc_ic_text_link_dark_orange;
    public static final int qcsc_icon_security_bg = R.drawable.qcsc_icon_security_bg;
    public static final int qcsc_bg_driver_logo_fail = R.drawable.qcsc_bg_driver_logo_fail;
    public static final int qcsc_driver_card_car_fastdefault = R.drawable.qcsc_driver_card_car_fastdefault;
    public static final int qcsc_driver_card_car_taxi = R.drawable.qcsc_driver_card_car_taxi;
    public static final int qcsc_ic_driver_taxi_default_avatar = R.drawable.qcsc_ic_driver_taxi_default_avatar;
    public static final int qcsc_ic_driver_fast_default_avatar = R.drawable.qcsc_ic_driver_fast_default_avatar;
    public static final int qcsc_bg_driver_card_more = R.drawable.qcsc_bg_driver_card_more;
    public static final int qcsc_bg_driver_card_more_up = R.drawable.qcsc_bg_driver_card_more_up;
}
