// Stand-in for the video library's render view: a plain frame (no frame is decoded into it).
package com.sankuai.meituan.player.vodlibrary.view;

import android.content.Context;
import android.widget.FrameLayout;

public class VodVideoView extends FrameLayout {
    public VodVideoView(Context context) {
        super(context);
    }
}
