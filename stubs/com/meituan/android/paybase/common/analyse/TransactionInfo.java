package com.meituan.android.paybase.common.analyse;

// Stands in for the payment SDK's TransactionInfo: the id of the running payment, kept for analytics.
public final class TransactionInfo {
    private static String transId;

    private TransactionInfo() {
    }

    public static String getTransId() {
        return transId;
    }

    public static void setTransId(String id) {
        transId = id;
    }
}
