// Stand-in for the voyager modules' resource holder DrawableRes, over the app's resources.
package com.dianping.voyager;

public final class DrawableRes {
    public static final int house_album_tab_bg = R.drawable.house_album_tab_bg;
}
