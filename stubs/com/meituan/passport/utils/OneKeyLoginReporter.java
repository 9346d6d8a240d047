// Stand-in for the sign-in SDK's one-click sign-in reporter: failures go to the device log.
package com.meituan.passport.utils;

import android.app.Activity;
import android.util.Log;

public final class OneKeyLoginReporter {
    private static final OneKeyLoginReporter INSTANCE = new OneKeyLoginReporter();

    public static OneKeyLoginReporter getInstance() {
        return INSTANCE;
    }

    public void reportLoginFail(Activity activity, int code) {
        Log.w("OneKeyLogin", "login failed: " + code);
    }

    public void reportRegisterFail(Activity activity, int code) {
        Log.w("OneKeyLogin", "register failed: " + code);
    }
}
