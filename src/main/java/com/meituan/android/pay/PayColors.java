package com.meituan.android.pay;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.color values under the names the code reads.
 */
public final class PayColors {
    private PayColors() {
    }

    public static final int paycommon__fingerprint_to_password_text = R.color.paycommon__fingerprint_to_password_text;
}
