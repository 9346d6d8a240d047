package com.dianping.live.live.mrn;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The view a live room's stream is rendered into.
 */
public class MLivePlayerView extends TXCloudVideoView {
    public MLivePlayerView(Context context) {
        super(context);
    }

    public MLivePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
