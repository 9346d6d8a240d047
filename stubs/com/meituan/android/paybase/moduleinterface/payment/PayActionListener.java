package com.meituan.android.paybase.moduleinterface.payment;

// Stands in for the payment SDK's listener for a pay channel's result: 1 paid, 0 failed, -1
// cancelled. Listeners name it any of three ways (onPayResult, onGotPayResult, onPayFinish); a
// failure also reaches onPayActionFail with its message and code.
public interface PayActionListener {
    default void onPayResult(String payType, int payResult, PayFailInfo failInfo) {
        onGotPayResult(payType, payResult, failInfo);
    }

    default void onGotPayResult(String payType, int payResult, PayFailInfo failInfo) {
        onPayFinish(payType, payResult, failInfo);
    }

    default void onPayFinish(String payType, int payResult, PayFailInfo failInfo) {
        if (payResult == 0) {
            onPayActionFail(failInfo == null ? null : failInfo.getMsg(), failInfo == null ? -1 : failInfo.getErrorCode(), failInfo);
        }
    }

    default void onPayActionFail(String message, int code, PayFailInfo failInfo) {
    }

    default void onPayActionMessage(String message) {
    }

    /** The channel is about to pay. */
    default void onPayPreExecute(String payType) {
    }
}
