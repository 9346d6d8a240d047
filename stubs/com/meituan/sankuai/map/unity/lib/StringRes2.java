// Stand-in for the map module's resource holder of its strings (StringRes2), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class StringRes2 {
    public static final int app_name = R.string.app_name;
    public static final int baidu_map = R.string.baidu_map;
    public static final int cancel = R.string.cancel;
    public static final int driving = R.string.driving;
    public static final int gaode_map = R.string.gaode_map;
    public static final int get_result_failed = R.string.get_result_failed;
    public static final int go_to_setting = R.string.go_to_setting;
    public static final int google_map = R.string.google_map;
    public static final int input_end_point = R.string.input_end_point;
    public static final int input_start_point = R.string.input_start_point;
    public static final int loading_location_error = R.string.loading_location_error;
    public static final int location_permission_not_allow = R.string.location_permission_not_allow;
    public static final int map_unity_mappoint_selector_path = R.string.map_unity_mappoint_selector_path;
    public static final int meituan_host = R.string.meituan_host;
    public static final int my_location = R.string.my_location;
    public static final int network_error = R.string.network_error;
    public static final int no_other_navigation = R.string.no_other_navigation;
    public static final int not_now = R.string.not_now;
    public static final int orgin_and_dest_is_same = R.string.orgin_and_dest_is_same;
    public static final int point_select_point_name = R.string.point_select_point_name;
    public static final int point_select_select_confirm = R.string.point_select_select_confirm;
    public static final int point_select_select_dest = R.string.point_select_select_dest;
    public static final int point_select_select_orgin = R.string.point_select_select_orgin;
    public static final int raise_up_deliver_latitude = R.string.raise_up_deliver_latitude;
    public static final int raise_up_deliver_longitude = R.string.raise_up_deliver_longitude;
    public static final int raise_up_deliver_map_source = R.string.raise_up_deliver_map_source;
    public static final int raise_up_deliver_overseas = R.string.raise_up_deliver_overseas;
    public static final int require_location_permission_des = R.string.require_location_permission_des;
    public static final int ridding = R.string.ridding;
    public static final int scheme_extra_latitude = R.string.scheme_extra_latitude;
    public static final int scheme_extra_longitude = R.string.scheme_extra_longitude;
    public static final int scheme_mode = R.string.scheme_mode;
    public static final int scheme_zoomlevel = R.string.scheme_zoomlevel;
    public static final int tactics_recommend = R.string.tactics_recommend;
    public static final int tactics_three = R.string.tactics_three;
    public static final int tactics_two = R.string.tactics_two;
    public static final int taxi = R.string.taxi;
    public static final int taxi_cost = R.string.taxi_cost;
    public static final int taxi_cost_unknown = R.string.taxi_cost_unknown;
    public static final int tencent_map = R.string.tencent_map;
    public static final int transit = R.string.transit;
    public static final int unity_destination_point = R.string.unity_destination_point;
    public static final int unity_origin_point = R.string.unity_origin_point;
    public static final int walking = R.string.walking;
}
