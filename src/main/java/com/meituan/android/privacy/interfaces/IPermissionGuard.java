package com.meituan.android.privacy.interfaces;

import android.app.Activity;
import android.content.Context;

/**
 * Checks and asks for the privacy SDK's permissions ("Locate.once", "Camera", ...) on behalf of a
 * business token; statuses above 0 mean granted.
 */
public interface IPermissionGuard {
    int checkPermission(Context context, String permission, String token);

    void checkPermissionAsync(Context context, String permission, String token, PermissionResultCallback callback);

    void requestPermission(Activity activity, String permission, String token, PermissionResultCallback callback);

    boolean isPrivacyMode(Context context);

    void setPrivacyMode(Context context, boolean privacyMode);
}
