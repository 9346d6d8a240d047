// Own code (the app's permission requests), kept here because its package holds no file of the
// first commit: told whether a requested permission was granted.
package com.meituan.phoenix.utils.permission;

public interface PermissionListener {
    void onGranted(String permission);

    void onDenied(String permission);
}
