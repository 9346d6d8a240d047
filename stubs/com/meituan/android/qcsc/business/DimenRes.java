package com.meituan.android.qcsc.business;

// Stands in for the ride module's resource holder DimenRes: the app's R values under the names the code reads.
public final class DimenRes {
    private DimenRes() {
    }

    public static final int qcsc_dp_18 = R.dimen.qcsc_dp_18;
}
