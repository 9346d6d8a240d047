package com.meituan.android.pay.sms;

// Stands in for the pay SDK's SMS check outcome, told back to the SMS verify page: true from
// onVerifyFail when the page showed the error itself.
public interface SMSResultListener {
    void onVerifySuccess();

    boolean onVerifyFail(Exception exception);
}
