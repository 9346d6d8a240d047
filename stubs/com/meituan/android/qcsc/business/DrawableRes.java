package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder DrawableRes: the app's R values under the names the code reads.
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int qcsc_img_loading_no_data = R.drawable.qcsc_img_loading_no_data;
}
