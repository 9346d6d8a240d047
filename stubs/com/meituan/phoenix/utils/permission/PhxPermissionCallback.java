// Own code (the app's permission requests), kept here because its package holds no file of the
// first commit: the privacy guard's result of a request, above 0 when granted.
package com.meituan.phoenix.utils.permission;

public interface PhxPermissionCallback {
    void onResult(String permission, int result);
}
