package com.meituan.android.pay.common;

import com.meituan.android.pay.R;

// Stands in for the payment SDK's resource holder CommonColors: the app's R values under the names the code reads.
public final class CommonColors {
    private CommonColors() {
    }

    public static final int mpay__black0 = R.color.mpay__black0;
    public static final int paybase__serious_error_text_color = R.color.paybase__serious_error_text_color;
    public static final int paycommon__text_disable = R.color.paycommon__text_disable;
}
