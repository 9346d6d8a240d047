package com.meituan.android.pay.sms;

// Stands in for the pay SDK's control of a running SMS check, handed to the host: the host tells
// it the check passed, or offers it the failure (true when the page showed it itself).
public interface SmsController {
    void onVerifySuccess();

    boolean handleError(Exception exception);
}
