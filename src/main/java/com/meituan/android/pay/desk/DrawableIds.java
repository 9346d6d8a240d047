package com.meituan.android.pay.desk;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.drawable values under the names the code reads.
 */
public final class DrawableIds {
    private DrawableIds() {
    }

    public static final int paycommon__agreement_yellow_checkbox = R.drawable.paycommon__agreement_yellow_checkbox;
}
