package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder LayoutRes: the app's R values under the names the code reads.
public final class LayoutRes {
    private LayoutRes() {
    }

    public static final int qcsc_activity_search_location = R.layout.qcsc_activity_search_location;
    public static final int qcsc_loading_view = R.layout.qcsc_loading_view;
    public static final int qcsc_fragment_evaluating_card_custom_star = R.layout.qcsc_fragment_evaluating_card_custom_star;
}
