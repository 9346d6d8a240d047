package com.meituan.android.cashier.common;

import com.meituan.android.cashier.R;

/**
 * Resource holder: the R.string values under the names the code reads.
 */
public final class CashierResIds {
    private CashierResIds() {
    }

    public static final int cashiercommon__pay_cancel = R.string.cashiercommon__pay_cancel;
}
