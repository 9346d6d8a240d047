package com.meituan.android.pay.common;

import com.meituan.android.pay.R;

// Stands in for the payment SDK's resource holder CommonDrawables: the app's R values under the names the code reads.
public final class CommonDrawables {
    private CommonDrawables() {
    }

    public static final int mpay__payment_default_pic = R.drawable.mpay__payment_default_pic;
}
