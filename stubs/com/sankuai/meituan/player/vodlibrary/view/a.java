// Stand-in for the video library's render view under its shipped name: a plain frame (no frame is decoded into it).
package com.sankuai.meituan.player.vodlibrary.view;

import android.content.Context;
import android.widget.FrameLayout;

public class a extends FrameLayout {
    public a(Context context) {
        super(context);
    }
}
