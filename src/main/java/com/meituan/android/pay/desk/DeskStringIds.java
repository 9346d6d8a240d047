package com.meituan.android.pay.desk;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.string values under the names the code reads.
 */
public final class DeskStringIds {
    private DeskStringIds() {
    }

    public static final int mpay__half_page_discount_total = R.string.mpay__half_page_discount_total;
}
