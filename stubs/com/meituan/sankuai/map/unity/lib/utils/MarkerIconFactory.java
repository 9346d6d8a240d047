// Stand-in for the map module's marker icon maker: a view showing the drawable, to be drawn as a
// map marker.
package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class MarkerIconFactory {
    public static View createIcon(Context context, int drawableRes) {
        return createIconView(context, drawableRes);
    }

    public static View createIconView(Context context, int drawableRes) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawableRes);
        return view;
    }
}
