package com.meituan.android.pay.desk;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.color values under the names the code reads.
 */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int mpay__half_page_discount_money = R.color.mpay__half_page_discount_money;
}
