// Stand-in for the map module's resource holder of its view ids (IdRes), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class IdRes {
    public static final int backIV = R.id.backIV;
    public static final int baidu_data = R.id.baidu_data;
    public static final int btn_view = R.id.btn_view;
    public static final int cityIdET = R.id.cityIdET;
    public static final int cityIdInputLayout = R.id.cityIdInputLayout;
    public static final int content = R.id.content;
    public static final int customLocationCB = R.id.customLocationCB;
    public static final int gaode_data = R.id.gaode_data;
    public static final int icon = R.id.icon;
    public static final int isShowLocation = R.id.isShowLocation;
    public static final int isShowSelect = R.id.isShowSelect;
    public static final int is_overseas = R.id.is_overseas;
    public static final int iscrossroute = R.id.iscrossroute;
    public static final int latitudeET = R.id.latitudeET;
    public static final int latitudeTextInputLayout = R.id.latitudeTextInputLayout;
    public static final int layout_bottom_container = R.id.layout_bottom_container;
    public static final int layout_map_selector_bottom_detail = R.id.layout_map_selector_bottom_detail;
    public static final int layout_map_selector_bottom_failed = R.id.layout_map_selector_bottom_failed;
    public static final int layout_map_selector_bottom_fishframe = R.id.layout_map_selector_bottom_fishframe;
    public static final int locationIV = R.id.locationIV;
    public static final int longitudeET = R.id.longitudeET;
    public static final int longitudeTextInputLayout = R.id.longitudeTextInputLayout;
    public static final int mapView = R.id.mapView;
    public static final int map_type = R.id.map_type;
    public static final int no_result = R.id.no_result;
    public static final int poiDetailBtn = R.id.poiDetailBtn;
    public static final int point_selector_map_marker = R.id.point_selector_map_marker;
    public static final int point_selector_recyclerview = R.id.point_selector_recyclerview;
    public static final int point_selector_select_confirm = R.id.point_selector_select_confirm;
    public static final int requestdata = R.id.requestdata;
    public static final int search_poi = R.id.search_poi;
    public static final int showHostory = R.id.showHostory;
    public static final int showToast = R.id.showToast;
    public static final int show_bounds = R.id.show_bounds;
    public static final int show_info = R.id.show_info;
    public static final int show_level = R.id.show_level;
    public static final int tecent_data = R.id.tecent_data;
    public static final int title = R.id.title;
    public static final int toolbar = R.id.toolbar;
    public static final int top_bg = R.id.top_bg;
    public static final int version_name = R.id.version_name;
}
