// Stand-in for the map module's resource holder of its drawables (DrawableRes2), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class DrawableRes2 {
    public static final int ic_my_location = R.drawable.ic_my_location;
    public static final int poi_detail_rating_selected = R.drawable.poi_detail_rating_selected;
    public static final int select_point_end = R.drawable.select_point_end;
    public static final int select_point_normal_marker = R.drawable.select_point_normal_marker;
    public static final int select_point_start = R.drawable.select_point_start;
    public static final int unity_icon_location_compass = R.drawable.unity_icon_location_compass;
}
