package com.meituan.qcs.uicomponents;

import com.meituan.android.qcsc.R;

// Stands in for the ride UI library's resource holder QcsDrawables: the app's R values under the names the code reads.
public final class QcsDrawables {
    private QcsDrawables() {
    }

    public static final int qcs_ic_toast_fail = R.drawable.qcs_ic_toast_fail;
    public static final int qcs_ic_toast_success = R.drawable.qcs_ic_toast_success;
}
