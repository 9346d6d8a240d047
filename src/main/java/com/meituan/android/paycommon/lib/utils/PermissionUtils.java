/*
 * Thin runtime-permission wrappers over the support library's ContextCompat and ActivityCompat,
 * plus a non-cancelable rationale dialog whose buttons either hand control to a caller's denial
 * callback or issue a new permission request.
 */
package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.meituan.android.paybase.dialog.PayDialog;

/**
 * Runtime permission helpers of the pay pages.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Meant for one entry of the grantResults array delivered to onRequestPermissionsResult;
     * anything other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false.
     */
    public static boolean isGranted(int grantResult) {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Explains why the permission is needed; "去设置" asks again, "取消" runs onDenied. */
    public static void showRationaleDialog(final Activity activity, String message, final int requestCode, final Runnable onDenied) {
        // The dialog is not cancelable, so the user must pick a button; the right button requests
        // the camera permission under requestCode, whose result comes back through the activity's
        // onRequestPermissionsResult.
        new PayDialog.Builder(activity).setMessage(message)
                .setLeftButton("取消", dialog -> {
                    if (onDenied != null) {
                        onDenied.run();
                    }
                })
                .setRightButton("去设置", dialog -> requestPermissions(activity,
                        new String[]{android.Manifest.permission.CAMERA}, requestCode))
                .setCancelable(false).build().show();
    }
}
