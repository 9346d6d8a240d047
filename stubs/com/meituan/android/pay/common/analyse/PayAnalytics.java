/*
 * Every logging and reporting method has an empty body that ignores its arguments, and
 * getCommonExtras returns a new empty map on each call, so entries put into one result are gone by
 * the next call.
 */
package com.meituan.android.pay.common.analyse;

import java.util.HashMap;

// Stands in for the payment SDK's cashier analytics: events are dropped, nothing is sent.
public final class PayAnalytics {
    private PayAnalytics() {
    }

    public static HashMap<String, Object> getCommonExtras() {
        return new HashMap<>();
    }

    public static void logAction(Object... args) {
    }

    public static void logActionWithIndex(Object... args) {
    }

    public static void logClick(Object... args) {
    }

    public static void logCommandFail(Object... args) {
    }

    public static void logCommandStart(Object... args) {
    }

    public static void logCommandSuccess(Object... args) {
    }

    public static void logEvent(Object... args) {
    }

    public static void logPageView(Object... args) {
    }

    public static void logRequestFail(Object... args) {
    }

    public static void logRequestStart(Object... args) {
    }

    public static void logRequestSuccess(Object... args) {
    }

    public static void logSystemCheck(Object... args) {
    }

    public static void reportCommandFail(Object... args) {
    }

    public static void reportCommandStart(Object... args) {
    }

    public static void reportCommandSuccess(Object... args) {
    }

    public static void reportCustomEvent(Object... args) {
    }

    public static void reportEvent(Object... args) {
    }

    public static void reportPageView(Object... args) {
    }

    public static void reportRequestFail(Object... args) {
    }

    public static void reportRequestStart(Object... args) {
    }

    public static void reportRequestSuccess(Object... args) {
    }

    public static void sendClick(Object... args) {
    }

    public static void sendEvent(Object... args) {
    }

    public static void sendEventWithParams(Object... args) {
    }

    public static void reportCustom(Object... args) {
    }

    public static void reportSystemCheck(Object... args) {
    }

    public static void resetSession() {
    }

    public static void setMerchantNo(String merchantNo) {
    }
}
