// Stand-in for the map module's resource holder of its colours (ColorRes2), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class ColorRes2 {
    public static final int color_01222222 = R.color.color_01222222;
    public static final int color_0A70F5 = R.color.color_0A70F5;
    public static final int color_292929 = R.color.color_292929;
    public static final int color_2A8EFE = R.color.color_2A8EFE;
    public static final int color_33000000 = R.color.color_33000000;
    public static final int color_99000000 = R.color.color_99000000;
    public static final int color_FFD000 = R.color.color_FFD000;
    public static final int color_location_circle = R.color.color_location_circle;
    public static final int transparent = R.color.transparent;
    public static final int white = R.color.white;
    public static final int color_3D000000 = R.color.color_3D000000;
    public static final int color_D8D8D8 = R.color.color_D8D8D8;
    public static final int color_F5FfFfFf = R.color.color_F5FfFfFf;
    public static final int color_FAFAFA = R.color.color_FAFAFA;
    public static final int color_FE8C00 = R.color.color_FE8C00;
    public static final int color_FF6200 = R.color.color_FF6200;
}
