package com.facebook.react.modules.core;

/** Stand-in for React Native's PermissionListener: told the answer to a permission request. */
public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
