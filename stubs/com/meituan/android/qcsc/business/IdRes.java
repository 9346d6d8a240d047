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
    public static final int tv_warning_title = R.id.tv_warning_title;
    public static final int tv_warning_text = R.id.tv_warning_text;
    public static final int tv_help_call_btn = R.id.tv_help_call_btn;
    public static final int tv_functional_description = R.id.tv_functional_description;
    public static final int tv_location_text = R.id.tv_location_text;
    public static final int ll_driver_wrapper = R.id.ll_driver_wrapper;
    public static final int ll_share_trip_wrapper = R.id.ll_share_trip_wrapper;
    public static final int tv_first_lpn = R.id.tv_first_lpn;
    public static final int tv_second_lpn = R.id.tv_second_lpn;
    public static final int tv_driver_info = R.id.tv_driver_info;
    public static final int iv_loading = R.id.iv_loading;
    public static final int tv_failed_hint = R.id.tv_failed_hint;
    public static final int tv_empty_hint = R.id.tv_empty_hint;
    public static final int btn_reload = R.id.btn_reload;
    public static final int fl_cover = R.id.fl_cover;
    public static final int et_num_a = R.id.et_num_a;
    public static final int et_num_b = R.id.et_num_b;
    public static final int et_num_c = R.id.et_num_c;
    public static final int et_num_d = R.id.et_num_d;
    public static final int et_num_e = R.id.et_num_e;
    public static final int et_num_f = R.id.et_num_f;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_operation_tip = R.id.tv_operation_tip;
    public static final int tv_money = R.id.tv_money;
    public static final int tv_description = R.id.tv_description;
    public static final int tv_tip_below_left = R.id.tv_tip_below_left;
    public static final int tv_tip_below_right = R.id.tv_tip_below_right;
    public static final int ll_right_click_area = R.id.ll_right_click_area;
    public static final int ll_loading = R.id.ll_loading;
    public static final int tv_loading_message = R.id.tv_loading_message;
    public static final int ll_loading_error = R.id.ll_loading_error;
    public static final int tv_loading_error_message = R.id.tv_loading_error_message;
    public static final int fl_dy_container = R.id.fl_dy_container;
    public static final int rl_text_link_order_one = R.id.rl_text_link_order_one;
    public static final int tv_home_link_title_one = R.id.tv_home_link_title_one;
    public static final int tv_home_link_time_tip_one = R.id.tv_home_link_time_tip_one;
    public static final int right_text_tv_one = R.id.right_text_tv_one;
    public static final int rl_text_link_order_two = R.id.rl_text_link_order_two;
    public static final int tv_home_link_title_two = R.id.tv_home_link_title_two;
    public static final int right_text_tv_two = R.id.right_text_tv_two;
    public static final int qcsc_guide_tips_body_parent_layout = R.id.qcsc_guide_tips_body_parent_layout;
    public static final int qcsc_poi_tips_layout = R.id.qcsc_poi_tips_layout;
    public static final int qcsc_guide_tips_point = R.id.qcsc_guide_tips_point;
    public static final int qcsc_guide_tips_line = R.id.qcsc_guide_tips_line;
    public static final int qcsc_guide_tips_body_bottom_guide_line = R.id.qcsc_guide_tips_body_bottom_guide_line;
    public static final int iv_security_icon = R.id.iv_security_icon;
    public static final int tv_security_icon_text = R.id.tv_security_icon_text;
}
