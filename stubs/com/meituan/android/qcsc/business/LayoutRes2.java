package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder LayoutRes2: the app's R values under the names the code reads.
public final class LayoutRes2 {
    private LayoutRes2() {
    }

    public static final int qcsc_activity_dev_mock_location = R.layout.qcsc_activity_dev_mock_location;
    public static final int qcsc_item_emergency_call_content = R.layout.qcsc_item_emergency_call_content;
    public static final int qcsc_view_ab_switch = R.layout.qcsc_view_ab_switch;
    public static final int qcsc_activity_emergency_help = R.layout.qcsc_activity_emergency_help;
    public static final int qcsc_widget_captcha_input = R.layout.qcsc_widget_captcha_input;
    public static final int qcsc_widget_bill_info_item = R.layout.qcsc_widget_bill_info_item;
    public static final int qcsc_widget_loading = R.layout.qcsc_widget_loading;
    public static final int qcsc_view_text_link_platform_b = R.layout.qcsc_view_text_link_platform_b;
    public static final int qcsc_layout_poi_tips = R.layout.qcsc_layout_poi_tips;
    public static final int qcsc_view_security_icon = R.layout.qcsc_view_security_icon;
    public static final int qcsc_bar_appointment_airport = R.layout.qcsc_bar_appointment_airport;
    public static final int qcsc_fragment_driver_info_without_chat = R.layout.qcsc_fragment_driver_info_without_chat;
    public static final int qcsc_widget_driver_info_taxi = R.layout.qcsc_widget_driver_info_taxi;
    public static final int qcsc_widget_driver_info_fast = R.layout.qcsc_widget_driver_info_fast;
    public static final int qcsc_layout_driver_operate_container = R.layout.qcsc_layout_driver_operate_container;
    public static final int qcsc_item_driver_operate = R.layout.qcsc_item_driver_operate;
}
