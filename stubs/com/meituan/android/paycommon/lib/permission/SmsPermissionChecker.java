package com.meituan.android.paycommon.lib.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

// Stands in for the payment SDK's SMS permission check: granted when the app may read SMS
// (the app asks for it nowhere, so it is denied unless the system grants it).
public class SmsPermissionChecker {
    private final PermissionManager.Callback callback;

    public SmsPermissionChecker(PermissionManager.Callback callback) {
        this.callback = callback;
    }

    public void check(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
