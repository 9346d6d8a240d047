package com.meituan.android.cashier.common;

import com.meituan.android.paycommon.lib.coupon.model.Promotion;

/**
 * What a cashier tells the page that hosts it: which cashier runs and when it shows, the
 * payment's outcome, and the reports along the way. A host hears only what it overrides.
 */
public interface CashierCallback {
    default void setCurrentCashier(String cashierType) {
    }

    default void onCashierDisplayed(String cashierType) {
    }

    default void onCashierError(String errorCode, String message) {
    }

    default void onPayCancel(String message) {
        onPayCancel();
    }

    /** The business takes the payment back into its own hands. */
    default void downgradeToBusiness() {
    }

    default void onPaySucc(Promotion promotion) {
    }

    default void onPayFail(String errorMsg) {
    }

    default void onPayCancel() {
    }

    default void onPayExtraInfo(String text, String bank, String billId) {
    }

    default void onPayTraceInfo(String method, String bizType, String billId) {
    }

    default void onReportMessage(String errorMsg) {
    }

    default void onReportMessageAndCode(String errorMsg, String errorCode) {
    }

    default void onReportCode(String errorCode) {
    }
}
