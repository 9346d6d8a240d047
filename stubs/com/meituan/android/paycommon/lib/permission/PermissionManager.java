package com.meituan.android.paycommon.lib.permission;

// Stands in for the payment SDK's permission helper: what a check tells its caller.
public final class PermissionManager {
    private PermissionManager() {
    }

    public interface Callback {
        void onGranted();

        void onDenied();
    }
}
