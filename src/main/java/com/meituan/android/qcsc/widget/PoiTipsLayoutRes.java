package com.meituan.android.qcsc.widget;

/**
 * The ride widgets' layout holder: the app's R values under the names the widgets read.
 */
public final class PoiTipsLayoutRes {
    private PoiTipsLayoutRes() {
    }

    public static final int qcsc_guide_tips_layout = R.layout.qcsc_guide_tips_layout;
    public static final int qcsc_layout_map_bubble_tips = R.layout.qcsc_layout_map_bubble_tips;
    public static final int qcsc_tips_map_bubble_rectangle = R.layout.qcsc_tips_map_bubble_rectangle;
}
