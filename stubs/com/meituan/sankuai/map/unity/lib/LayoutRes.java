// Stand-in for the map module's resource holder of its layouts (LayoutRes), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class LayoutRes {
    public static final int route_exception = R.layout.route_exception;
    public static final int item_transit_line_title = R.layout.item_transit_line_title;
    public static final int layout_fishbone = R.layout.layout_fishbone;
}
