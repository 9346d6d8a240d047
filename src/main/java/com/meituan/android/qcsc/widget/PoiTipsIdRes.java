/*
 * Copies the view ids of this package's R class into static fields under the same names, which the
 * widget code reads. Each field holds exactly its R value and does nothing else, and the class has
 * no instances.
 */
package com.meituan.android.qcsc.widget;

/**
 * The ride widgets' id holder: the app's R values under the names the widgets read.
 */
public final class PoiTipsIdRes {
    /**
     * Private and empty, so the class is used only for its static fields.
     */
    private PoiTipsIdRes() {
    }

    /**
     * Every field below mirrors the R.id entry of the same name, so renaming an id in the layouts
     * means changing both sides of its line here.
     */
    public static final int qcsc_body_layout = R.id.qcsc_body_layout;
    public static final int qcsc_skeleton_layout = R.id.qcsc_skeleton_layout;
    public static final int qcsc_notice_bar_indicator = R.id.qcsc_notice_bar_indicator;
    public static final int notice_bar_main = R.id.notice_bar_main;
    public static final int notice_bar_mirror = R.id.notice_bar_mirror;
    public static final int qcsc_notice_bar_title_layout = R.id.qcsc_notice_bar_title_layout;
    public static final int qcsc_notice_bar_title = R.id.qcsc_notice_bar_title;
    public static final int qcsc_notice_bar_summary_flipper = R.id.qcsc_notice_bar_summary_flipper;
    public static final int qcsc_guide_tips_triangle = R.id.qcsc_guide_tips_triangle;
    public static final int qcsc_guide_tips_text = R.id.qcsc_guide_tips_text;
    public static final int qcsc_guide_tips_close = R.id.qcsc_guide_tips_close;
    public static final int qcsc_guide_tips_body_layout = R.id.qcsc_guide_tips_body_layout;
    public static final int qcsc_map_bubble_tips_text = R.id.qcsc_map_bubble_tips_text;
    public static final int qcsc_map_bubble_tips_text_two = R.id.qcsc_map_bubble_tips_text_two;
    public static final int line = R.id.line;
    public static final int qcsc_map_bubble_tips_rectangle = R.id.qcsc_map_bubble_tips_rectangle;
    public static final int one_tv = R.id.one_tv;
    public static final int two_tv = R.id.two_tv;
}
