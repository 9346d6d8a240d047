// Stand-in for the voyager modules' resource holder of their drawables (DrawableRes2), over the app's resources.
package com.dianping.voyager;

public final class DrawableRes2 {
    public static final int vy_icon_loading_big = R.drawable.vy_icon_loading_big;
    public static final int vy_icon_loading_small = R.drawable.vy_icon_loading_small;
    public static final int vy_arrow_down = R.drawable.vy_arrow_down;
    public static final int vy_arrow_up = R.drawable.vy_arrow_up;
    public static final int vy_stars_on_icon = R.drawable.vy_stars_on_icon;
    public static final int vy_stars_off_icon = R.drawable.vy_stars_off_icon;
    public static final int vy_stars_half_icon = R.drawable.vy_stars_half_icon;
}
