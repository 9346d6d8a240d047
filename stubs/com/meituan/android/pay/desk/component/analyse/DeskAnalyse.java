package com.meituan.android.pay.desk.component.analyse;

// Stands in for the payment SDK's cashier desk analytics: keeps the chosen pay type, drops reports.
public final class DeskAnalyse {
    private static String payType;

    private DeskAnalyse() {
    }

    public static String getPayType() {
        return payType;
    }

    public static void reportPayType(String type) {
        payType = type;
    }

    public static void reportBack() {
    }

    public static void reportCreated() {
    }

    public static void reportDowngrade(int code) {
    }
}
