package com.meituan.android.paybase.idcard.utils;

// Stands in for the payment SDK's holder of the ID card flow's parameters.
public class OcrParamsHolder {
    private static String item;
    private static String needHandIdPhoto;
    private static String userName;
    private static String customerId;

    public static String getItem() {
        return item;
    }

    public static void setItem(String value) {
        item = value;
    }

    public static String getNeedHandIdPhoto() {
        return needHandIdPhoto;
    }

    public static void setNeedHandIdPhoto(String value) {
        needHandIdPhoto = value;
    }

    public static void setUserName(String value) {
        userName = value;
    }

    public static String getCustomerId() {
        return customerId;
    }

    public static void setCustomerId(String value) {
        customerId = value;
    }
}
