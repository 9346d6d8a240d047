package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder StringRes2: the app's R values under the names the code reads.
public final class StringRes2 {
    private StringRes2() {
    }

    public static final int qcsc_library_time_today = R.string.qcsc_library_time_today;
    public static final int qcsc_library_time_tomorrow = R.string.qcsc_library_time_tomorrow;
    public static final int qcsc_toast_order_cancel = R.string.qcsc_toast_order_cancel;
    public static final int qcsc_toast_order_reassign_success = R.string.qcsc_toast_order_reassign_success;
    public static final int qcsc_dispatch_order_failed = R.string.qcsc_dispatch_order_failed;
    public static final int qcsc_sec_emergency = R.string.qcsc_sec_emergency;
    public static final int qcsc_location_loading = R.string.qcsc_location_loading;
    public static final int qcsc_security_center_title = R.string.qcsc_security_center_title;
    public static final int qcsc_wait_driver_airport_wait_tips = R.string.qcsc_wait_driver_airport_wait_tips;
    public static final int qcsc_wait_driver_airport_server_tips = R.string.qcsc_wait_driver_airport_server_tips;
    public static final int qcsc_wait_driver_airport_show_path_tips = R.string.qcsc_wait_driver_airport_show_path_tips;
    public static final int qcsc_driver_order_count = R.string.qcsc_driver_order_count;
    public static final int qcsc_driver_card_operate_load_fail = R.string.qcsc_driver_card_operate_load_fail;
}
