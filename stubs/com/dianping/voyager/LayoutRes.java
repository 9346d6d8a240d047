// Stand-in for the voyager modules' resource holder LayoutRes, over the app's resources (it holds
// the white background the joy views take).
package com.dianping.voyager;

public final class LayoutRes {
    public static final int vy_white = R.color.vy_white;
}
