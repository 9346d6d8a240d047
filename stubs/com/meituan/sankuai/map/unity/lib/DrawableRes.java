// Stand-in for the map module's resource holder of its drawables (DrawableRes), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class DrawableRes {
    public static final int ic_none_network = R.drawable.ic_none_network;
    public static final int ic_none_result = R.drawable.ic_none_result;
    public static final int ic_none_route = R.drawable.ic_none_route;
    public static final int unity_exception_load_failed = R.drawable.unity_exception_load_failed;
    public static final int decoration_line = R.drawable.decoration_line;
}
