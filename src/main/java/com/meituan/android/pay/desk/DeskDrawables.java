package com.meituan.android.pay.desk;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.drawable values under the names the code reads.
 */
public final class DeskDrawables {
    private DeskDrawables() {
    }

    public static final int mpay__payment_default_pic = R.drawable.mpay__payment_default_pic;
}
