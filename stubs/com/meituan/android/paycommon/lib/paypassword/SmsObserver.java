package com.meituan.android.paycommon.lib.paypassword;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

// Stands in for the payment SDK's SMS code reader, which fills the code box from an incoming SMS.
// The phone's messages are a device that is not driven here: it listens, and never fills.
public class SmsObserver {
    public boolean autoFilled;
    public boolean listening;
    private final EditText input;

    private SmsObserver(EditText input) {
        this.input = input;
    }

    public static SmsObserver create(Context context, EditText input) {
        return new SmsObserver(input);
    }

    public void startListening() {
        listening = true;
    }

    public void stopListening() {
        listening = false;
    }

    public void release() {
        listening = false;
    }

    public static void onActivityCreate(Activity activity) {
    }

    public static void onActivityStop(Activity activity, boolean autoFilled) {
    }
}
