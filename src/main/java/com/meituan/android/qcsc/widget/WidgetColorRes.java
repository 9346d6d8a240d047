package com.meituan.android.qcsc.widget;

/**
 * The ride widgets' colour holder: the app's R values under the names the widgets read.
 */
public final class WidgetColorRes {
    private WidgetColorRes() {
    }

    public static final int qcs_c1_5 = R.color.qcs_c1_5;
}
