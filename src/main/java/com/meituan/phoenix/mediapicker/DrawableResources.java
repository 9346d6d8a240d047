package com.meituan.phoenix.mediapicker;

import com.meituan.phoenix.R;

/**
 * The picker's drawables under plain names: the video watermark and the failure face of pages
 * that cannot load.
 */
public final class DrawableResources {
    public static final int phx_ic_video_water_mark_v2 = R.drawable.phx_ic_video_water_mark_v2;
    public static final int vector_drawable_failure_face = R.drawable.vector_drawable_failure_face;

    private DrawableResources() {
    }
}
