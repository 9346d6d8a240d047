package com.meituan.android.paybase.common.analyse;

// Stands in for the payment SDK's TransactionInfo: the id of the running payment for analytics;
// the pay process that would set one is not rebuilt, so there is none.
public final class TransactionInfo {
    private TransactionInfo() {
    }

    public static String getTransId() {
        return null;
    }
}
