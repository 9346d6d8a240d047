// Stand-in for the map module's resource holder of its dimensions (DimenRes), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class DimenRes {
    public static final int border_line_width = R.dimen.border_line_width;
    public static final int custom_stroke_text_width = R.dimen.custom_stroke_text_width;
    public static final int custom_text_conner = R.dimen.custom_text_conner;
    public static final int dot_radius = R.dimen.dot_radius;
    public static final int dot_space = R.dimen.dot_space;
    public static final int map_item_height = R.dimen.map_item_height;
    public static final int padding_hor = R.dimen.padding_hor;
    public static final int padding_ver = R.dimen.padding_ver;
    public static final int padding_ver_bottom = R.dimen.padding_ver_bottom;
    public static final int poi_recommend_tab_text_size = R.dimen.poi_recommend_tab_text_size;
    public static final int route_baidu_line_width = R.dimen.route_baidu_line_width;
    public static final int route_fishframe_height = R.dimen.route_fishframe_height;
    public static final int route_selected_width = R.dimen.route_selected_width;
    public static final int route_un_selected_width = R.dimen.route_un_selected_width;
    public static final int transit_details_circle = R.dimen.transit_details_circle;
    public static final int common_margin_horizontal = R.dimen.common_margin_horizontal;
    public static final int fish_bone_height = R.dimen.fish_bone_height;
    public static final int map_marker_padding_horizontal = R.dimen.map_marker_padding_horizontal;
    public static final int map_marker_padding_top = R.dimen.map_marker_padding_top;
}
