package com.meituan.android.qcsc.widget;

/**
 * The ride widgets' layout holder: the app's R values under the names the widgets read.
 */
public final class WidgetLayoutRes {
    private WidgetLayoutRes() {
    }

    public static final int qcsc_layout_notice_bar = R.layout.qcsc_layout_notice_bar;
}
