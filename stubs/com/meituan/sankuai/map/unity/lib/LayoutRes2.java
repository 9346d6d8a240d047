// Stand-in for the map module's resource holder of its layouts (LayoutRes2), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class LayoutRes2 {
    public static final int layout_mapsearch_longclick_detail = R.layout.layout_mapsearch_longclick_detail;
    public static final int food_poicard_view = R.layout.food_poicard_view;
    public static final int activity_dev_tool = R.layout.activity_dev_tool;
    public static final int activity_map_point_selector = R.layout.activity_map_point_selector;
    public static final int activity_route = R.layout.activity_route;
    public static final int fragment_route = R.layout.fragment_route;
    public static final int fragment_taxi = R.layout.fragment_taxi;
    public static final int nearby_anim = R.layout.nearby_anim;
    public static final int widget_other_maplist = R.layout.widget_other_maplist;
    public static final int widget_search_panel = R.layout.widget_search_panel;
    public static final int widget_tactics = R.layout.widget_tactics;
    public static final int activity_poidetail = R.layout.activity_poidetail;
    public static final int layout_favorite_detail = R.layout.layout_favorite_detail;
    public static final int layout_mapsearch_poi_detail = R.layout.layout_mapsearch_poi_detail;
    public static final int layout_mapsearch_poi_detail_hotel = R.layout.layout_mapsearch_poi_detail_hotel;
    public static final int layout_mapsearch_poi_detail_travel = R.layout.layout_mapsearch_poi_detail_travel;
    public static final int layout_middle_tips = R.layout.layout_middle_tips;
    public static final int item_recommend_poi = R.layout.item_recommend_poi;
}
