// Stand-in for the voyager modules' resource holder of their colours (Colors), over the app's resources.
package com.dianping.voyager;

public final class Colors {
    public static final int vy_white = R.color.vy_white;
    public static final int vy_text_gray_d7 = R.color.vy_text_gray_d7;
}
