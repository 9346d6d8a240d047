package com.meituan.android.qcsc.widget;

/**
 * The ride widgets' style holder: the app's R values under the names the widgets read.
 */
public final class PoiTipsStyleRes {
    private PoiTipsStyleRes() {
    }

    public static final int QcscWidget_MapBubbleTips = R.style.QcscWidget_MapBubbleTips;
}
