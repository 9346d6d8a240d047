package com.meituan.android.pay;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.string values under the names the code reads.
 */
public final class PayStrings {
    private PayStrings() {
    }

    public static final int mpay__cancel_msg8 = R.string.mpay__cancel_msg8;
}
