// Stand-in for the Picasso engine's text helpers: px to dp by the screen's density.
package com.dianping.picasso;

import android.content.Context;

public class PicassoTextUtils {
    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
