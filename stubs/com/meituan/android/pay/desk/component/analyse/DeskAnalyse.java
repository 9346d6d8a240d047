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

    public static void recordStart() {
    }

    public static void recordStep(String step, String detail) {
    }

    public static void recordPayType(String type) {
        payType = type;
    }

    public static void recordErrorCode(int code) {
    }

    public static void recordResultCode(int code) {
    }

    public static void recordPaySuccess() {
    }
}
