package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder IdRes: the app's R values under the names the code reads.
public final class IdRes {
    private IdRes() {
    }

    public static final int btn_setting = R.id.btn_setting;
    public static final int et_accuracy = R.id.et_accuracy;
    public static final int et_lat = R.id.et_lat;
    public static final int et_lng = R.id.et_lng;
    public static final int fragment_map = R.id.fragment_map;
    public static final int rb_mock_location_open = R.id.rb_mock_location_open;
    public static final int rg_mock_location_switch = R.id.rg_mock_location_switch;
    public static final int qcsc_item_title = R.id.qcsc_item_title;
    public static final int qcsc_item_summary = R.id.qcsc_item_summary;
    public static final int rg_ab_switch = R.id.rg_ab_switch;
    public static final int rb_ab_default = R.id.rb_ab_default;
    public static final int rb_ab_a = R.id.rb_ab_a;
    public static final int rb_ab_b = R.id.rb_ab_b;
    public static final int fl_search_location_container = R.id.fl_search_location_container;
    public static final int fl_search_city = R.id.fl_search_city;
}
