// Stand-in for the sign-in SDK's result reporter: face sign-in outcomes go to the device log.
package com.meituan.passport.utils;

import android.util.Log;

public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void reportFaceLogin(Object page) {
        Log.i("PassportReport", "face login passed");
    }

    public void reportFaceLogin(Object page, int code) {
        Log.i("PassportReport", "face login failed: " + code);
    }
}
