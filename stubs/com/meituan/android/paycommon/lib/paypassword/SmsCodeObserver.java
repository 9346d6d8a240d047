package com.meituan.android.paycommon.lib.paypassword;

import android.app.Activity;
import android.widget.EditText;

// Stands in for the payment SDK's SMS code reader (the older one of SmsObserver), which fills the
// code box from an incoming SMS. The phone's messages are a device not driven here: it never fills.
public class SmsCodeObserver {
    public boolean enabled;
    private final EditText input;

    private SmsCodeObserver(EditText input) {
        this.input = input;
    }

    public static void init(Activity activity) {
    }

    public static SmsCodeObserver create(Activity activity, EditText input) {
        return new SmsCodeObserver(input);
    }

    public void start() {
        enabled = true;
    }

    public void stop() {
        enabled = false;
    }

    public void destroy() {
        enabled = false;
    }

    public static void saveEnabledState(Activity activity, boolean enabled) {
    }
}
