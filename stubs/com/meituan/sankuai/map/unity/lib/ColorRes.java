// Stand-in for the map module's resource holder of its colours (ColorRes), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class ColorRes {
    public static final int color_E6E6E6 = R.color.color_E6E6E6;
}
