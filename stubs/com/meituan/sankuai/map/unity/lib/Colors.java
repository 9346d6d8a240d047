// Stand-in for the map module's resource holder of its colours (Colors), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class Colors {
    public static final int color_CC000000 = R.color.color_CC000000;
    public static final int color_292929 = R.color.color_292929;
}
