// Stand-in for the map module's resource holder of its strings (StringRes), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class StringRes {
    public static final int walk_distance = R.string.walk_distance;
    public static final int blank = R.string.blank;
    public static final int get_result_failed = R.string.get_result_failed;
    public static final int get_result_failed_title = R.string.get_result_failed_title;
    public static final int loading_error = R.string.loading_error;
    public static final int loading_location_error = R.string.loading_location_error;
    public static final int network_can_not_connect = R.string.network_can_not_connect;
    public static final int network_error = R.string.network_error;
    public static final int no_arrival_route = R.string.no_arrival_route;
    public static final int other_navigation = R.string.other_navigation;
    public static final int poi_detail_load_error = R.string.poi_detail_load_error;
    public static final int poi_nearby_load_error = R.string.poi_nearby_load_error;
    public static final int retry_button_text = R.string.retry_button_text;
    public static final int route_is_too_short = R.string.route_is_too_short;
    public static final int route_loading_failed_and_retry = R.string.route_loading_failed_and_retry;
    public static final int search_none_result_des = R.string.search_none_result_des;
    public static final int search_result_loading_failed = R.string.search_result_loading_failed;
    public static final int switch_route = R.string.switch_route;
    public static final int unity_footer_loading_failed = R.string.unity_footer_loading_failed;
    public static final int unity_select_other_area = R.string.unity_select_other_area;
    public static final int unity_destination_point = R.string.unity_destination_point;
}
