// Stand-in for the map module's resource holder of its strings (StringRes2), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class StringRes2 {
    public static final int app_name = R.string.app_name;
    public static final int go_to_setting = R.string.go_to_setting;
    public static final int location_permission_not_allow = R.string.location_permission_not_allow;
    public static final int not_now = R.string.not_now;
    public static final int require_location_permission_des = R.string.require_location_permission_des;
}
