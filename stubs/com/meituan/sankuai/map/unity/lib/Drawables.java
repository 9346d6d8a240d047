// Stand-in for the map module's resource holder of its drawables (Drawables), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class Drawables {
    public static final int indicator_circle = R.drawable.indicator_circle;
    public static final int arrow_padding = R.drawable.arrow_padding;
}
