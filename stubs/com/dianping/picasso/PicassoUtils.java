// Stand-in for the Picasso engine's view helpers: dp to px by the screen's density.
package com.dianping.picasso;

import android.content.Context;

public class PicassoUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
