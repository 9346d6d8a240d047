package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder StringRes2: the app's R values under the names the code reads.
public final class StringRes2 {
    private StringRes2() {
    }

    public static final int qcsc_library_time_today = R.string.qcsc_library_time_today;
    public static final int qcsc_library_time_tomorrow = R.string.qcsc_library_time_tomorrow;
}
