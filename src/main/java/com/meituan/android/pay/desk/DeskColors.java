package com.meituan.android.pay.desk;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.color values under the names the code reads.
 */
public final class DeskColors {
    private DeskColors() {
    }

    public static final int paybase__white = R.color.paybase__white;
}
