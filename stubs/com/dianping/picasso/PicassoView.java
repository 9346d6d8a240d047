// Stand-in for the Picasso renderer's view, which is not rebuilt: a plain container that no script
// draws into.
package com.dianping.picasso;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PicassoView extends FrameLayout {
    public PicassoView(Context context) {
        super(context);
    }

    public PicassoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
