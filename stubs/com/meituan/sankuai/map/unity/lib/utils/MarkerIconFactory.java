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

    /** A place's entrance picture in its frame (the tip frame when it has comments); no picture yet shows the frame only. */
    public static View createFrontImageView(Context context, android.graphics.Bitmap picture, int frameRes, int tipFrameRes, boolean hasComments) {
        ImageView view = new ImageView(context);
        view.setBackgroundResource(hasComments ? tipFrameRes : frameRes);
        if (picture != null) {
            view.setImageBitmap(picture);
        }
        return view;
    }
}
