package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder StringRes: the app's R values under the names the code reads.
public final class StringRes {
    private StringRes() {
    }

    public static final int qcsc_search_hint_start = R.string.qcsc_search_hint_start;
    public static final int qcsc_search_hint_end = R.string.qcsc_search_hint_end;
    public static final int qcsc_setting_search_edit_home = R.string.qcsc_setting_search_edit_home;
    public static final int qcsc_setting_search_edit_work = R.string.qcsc_setting_search_edit_work;
}
