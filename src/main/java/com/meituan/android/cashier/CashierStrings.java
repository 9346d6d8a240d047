package com.meituan.android.cashier;

/**
 * Resource holder: the R.string values under the names the code reads.
 */
public final class CashierStrings {
    private CashierStrings() {
    }

    public static final int cashier__I_have_known = R.string.cashier__I_have_known;
}
