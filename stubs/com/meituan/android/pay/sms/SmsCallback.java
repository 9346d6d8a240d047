package com.meituan.android.pay.sms;

// Stands in for the pay SDK's SMS check outcome, told back to the SMS page: true from onFail when
// the page showed the error itself.
public interface SmsCallback {
    void onSuccess();

    boolean onFail(Exception exception);
}
