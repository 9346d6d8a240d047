package com.meituan.android.cashier.util;

import android.util.Log;

// Stands in for the cashier's pay event reporter: the events go to the device log (no metrics
// backend).
public class PayEventReporter {
    private static final String TAG = "PayEventReporter";

    public void reportMessage(String message) {
        Log.i(TAG, "message: " + message);
    }

    public void reportMessageAndCode(String message, String code) {
        Log.i(TAG, "message: " + message + ", code: " + code);
    }

    public void reportCode(String code) {
        Log.i(TAG, "code: " + code);
    }

    public void release() {
    }
}
