package com.meituan.android.privacy.interfaces;

/**
 * Result of a permission check or request: a positive status means granted.
 */
public interface PermissionResultCallback {
    void onResult(String permission, int status);
}
