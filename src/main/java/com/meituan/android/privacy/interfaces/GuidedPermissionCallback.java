package com.meituan.android.privacy.interfaces;

/**
 * A permission result for a caller that lets the guard guide the user.
 */
public interface GuidedPermissionCallback extends PermissionResultCallback {
}
