// Stand-in for the map module's resource holder of its dimensions (DimenRes), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class DimenRes {
    public static final int custom_stroke_text_width = R.dimen.custom_stroke_text_width;
    public static final int custom_text_conner = R.dimen.custom_text_conner;
    public static final int dot_radius = R.dimen.dot_radius;
    public static final int dot_space = R.dimen.dot_space;
    public static final int poi_recommend_tab_text_size = R.dimen.poi_recommend_tab_text_size;
    public static final int transit_details_circle = R.dimen.transit_details_circle;
}
