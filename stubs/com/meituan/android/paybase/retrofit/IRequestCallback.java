package com.meituan.android.paybase.retrofit;

// Stands in for the payment SDK's request listener: start, then success or exception, then final.
// Callers across the tree name the success and final steps either way (onRequestSucc or
// onRequestSuccess, onSuccess or onSmsFlowResult, onRequestFinal, onRequestFinish,
// onRequestComplete, onRequestFinished, onSmsFlowStep, onRequestEnd or showVerifyFragment,
// onRequestException, onRequestError, onError or onSmsFlowError, onRequestStart, onRequestStarted,
// onSmsFlowAction or onPrepared); the stand-in calls
// onRequestStart, onRequestSucc, onRequestException and onRequestFinal, which hand on to the other
// names unless overridden.
public interface IRequestCallback {
    default void onRequestStart(int requestCode) {
        onRequestStarted(requestCode);
    }

    default void onRequestStarted(int requestCode) {
        onSmsFlowAction(requestCode);
    }

    default void onSmsFlowAction(int requestCode) {
        onPrepared(requestCode);
    }

    default void onPrepared(int requestCode) {
    }

    default void onRequestSucc(int requestCode, Object data) {
        onRequestSuccess(requestCode, data);
    }

    default void onRequestSuccess(int requestCode, Object data) {
        onSuccess(requestCode, data);
    }

    default void onSuccess(int requestCode, Object data) {
        onSmsFlowResult(requestCode, data);
    }

    default void onSmsFlowResult(int requestCode, Object data) {
    }

    default void onRequestException(int requestCode, Exception exception) {
        onRequestError(requestCode, exception);
    }

    default void onRequestError(int requestCode, Exception exception) {
        onError(requestCode, exception);
    }

    default void onError(int requestCode, Exception exception) {
        onSmsFlowError(requestCode, exception);
    }

    default void onSmsFlowError(int requestCode, Exception exception) {
    }

    default void onRequestFinal(int requestCode) {
        onRequestFinish(requestCode);
    }

    default void onRequestFinish(int requestCode) {
        onRequestComplete(requestCode);
    }

    default void onRequestComplete(int requestCode) {
        onRequestFinished(requestCode);
    }

    default void onRequestFinished(int requestCode) {
        onSmsFlowStep(requestCode);
    }

    default void onSmsFlowStep(int requestCode) {
        onRequestEnd(requestCode);
    }

    default void onRequestEnd(int requestCode) {
        showVerifyFragment(requestCode);
    }

    default void showVerifyFragment(int requestCode) {
    }
}
