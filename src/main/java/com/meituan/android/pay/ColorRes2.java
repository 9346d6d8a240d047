package com.meituan.android.pay;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.color values under the names the code reads.
 */
public final class ColorRes2 {
    private ColorRes2() {
    }

    public static final int mpay__discounts_content_color = R.color.mpay__discounts_content_color;
}
