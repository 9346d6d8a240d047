// Stand-in for the map module's resource holder of its strings (StringRes2), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class StringRes2 {
    public static final int app_name = R.string.app_name;
}
