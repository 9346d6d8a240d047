package com.meituan.android.paycommon.lib.permission;

import android.app.Activity;

// Stands in for the payment SDK's SMS permission request (the older one of SmsPermissionChecker):
// granted when the app may read SMS.
public class PermissionRequest {
    private final PermissionManager.Callback callback;

    public PermissionRequest(PermissionManager.Callback callback) {
        this.callback = callback;
    }

    public void request(Activity activity) {
        new SmsPermissionChecker(callback).check(activity);
    }
}
