package com.meituan.android.pay;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.color values under the names the code reads.
 */
public final class Colors {
    private Colors() {
    }

    public static final int white = R.color.white;
}
