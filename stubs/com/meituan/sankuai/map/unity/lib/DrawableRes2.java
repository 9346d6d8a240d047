// Stand-in for the map module's resource holder of its drawables (DrawableRes2), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class DrawableRes2 {
    public static final int ic_end_marker = R.drawable.ic_end_marker;
    public static final int ic_my_location = R.drawable.ic_my_location;
    public static final int ic_start_marker = R.drawable.ic_start_marker;
    public static final int icon_food_nor = R.drawable.icon_food_nor;
    public static final int icon_happy_nor = R.drawable.icon_happy_nor;
    public static final int icon_hotel_nor = R.drawable.icon_hotel_nor;
    public static final int icon_map_endpoint = R.drawable.icon_map_endpoint;
    public static final int icon_map_startpoint = R.drawable.icon_map_startpoint;
    public static final int icon_shopping_nor = R.drawable.icon_shopping_nor;
    public static final int icon_traffic_nor = R.drawable.icon_traffic_nor;
    public static final int icon_travel_nor = R.drawable.icon_travel_nor;
    public static final int nearby_anim_circle = R.drawable.nearby_anim_circle;
    public static final int nearby_anim_circle_blue = R.drawable.nearby_anim_circle_blue;
    public static final int poi_detail_rating_selected = R.drawable.poi_detail_rating_selected;
    public static final int poi_detail_tab_indicator_bg = R.drawable.poi_detail_tab_indicator_bg;
    public static final int poi_detail_tab_indicator_bg_blue = R.drawable.poi_detail_tab_indicator_bg_blue;
    public static final int polyline_arrow_large = R.drawable.polyline_arrow_large;
    public static final int select_point_end = R.drawable.select_point_end;
    public static final int select_point_normal_marker = R.drawable.select_point_normal_marker;
    public static final int select_point_start = R.drawable.select_point_start;
    public static final int unity_front_frame_red = R.drawable.unity_front_frame_red;
    public static final int unity_front_frame_tip = R.drawable.unity_front_frame_tip;
    public static final int unity_ic_route_label_tab_driving = R.drawable.unity_ic_route_label_tab_driving;
    public static final int unity_ic_route_label_tab_riding = R.drawable.unity_ic_route_label_tab_riding;
    public static final int unity_ic_route_label_tab_taxi = R.drawable.unity_ic_route_label_tab_taxi;
    public static final int unity_ic_route_label_tab_transit = R.drawable.unity_ic_route_label_tab_transit;
    public static final int unity_ic_route_label_tab_walking = R.drawable.unity_ic_route_label_tab_walking;
    public static final int unity_icon_circle_location = R.drawable.unity_icon_circle_location;
    public static final int unity_icon_location_compass = R.drawable.unity_icon_location_compass;
    public static final int way_unknown_nor = R.drawable.way_unknown_nor;
    public static final int way_unknown_sel = R.drawable.way_unknown_sel;
    public static final int poi_detail_ic_map_index_poi = R.drawable.poi_detail_ic_map_index_poi;
    public static final int poi_detail_ic_map_index_poi_select = R.drawable.poi_detail_ic_map_index_poi_select;
    public static final int poi_detail_ic_poi_location = R.drawable.poi_detail_ic_poi_location;
    public static final int poi_detail_ic_recommend_poi_location = R.drawable.poi_detail_ic_recommend_poi_location;
    public static final int poi_detail_poi_marker = R.drawable.poi_detail_poi_marker;
    public static final int poi_detail_poi_marker_in_recommend = R.drawable.poi_detail_poi_marker_in_recommend;
    public static final int unity_map_favorite = R.drawable.unity_map_favorite;
    public static final int unity_map_favorite_selected = R.drawable.unity_map_favorite_selected;
    public static final int unity_poidetail_env_comments = R.drawable.unity_poidetail_env_comments;
    public static final int unity_poidetail_poi_marker_env = R.drawable.unity_poidetail_poi_marker_env;
    public static final int unity_pre_order = R.drawable.unity_pre_order;
}
