/*
 * Checks runtime permissions for the current process, then either runs a success action or hands
 * the missing permissions to a task. requestPermissionsIfNeeded checks each permission and then
 * runs exactly one of the two callbacks, synchronously on the calling thread.
 */
package com.meituan.android.phoenix.imui.chatkit.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class PermissionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasPermission(Context context, String permission) {
        Object[] args = {context, permission};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1736670)) {
            return ((boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1736670));
        }

        // An empty or null name is rejected with an exception instead of returning false.
        if (TextUtils.isEmpty(permission)) {
            throw new IllegalArgumentException("permission is null");
        }

        return context.checkPermission(permission, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissionsIfNeeded(Context context, String[] permissions, Runnable onSuccess, PermissionRequestTask permissionRequestTask) {
        Object[] args = {context, permissions, onSuccess, permissionRequestTask};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8375553)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8375553);
            return;
        }

        // Any of these missing inputs makes the call a silent no-op, and neither callback runs.
        if (permissions == null || permissions.length == 0 || onSuccess == null || permissionRequestTask == null) {
            return;
        }

        // Below API 23, permissions are granted at install time, so the success action runs
        // without any checks.
        if (Build.VERSION.SDK_INT >= 23) {
            final ArrayList<String> deniedPermissions = new ArrayList<>();

            for (String per : permissions) {
                if (context.checkPermission(per, android.os.Process.myPid(),
                        android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(per);
                }
            }

            // Example: with CAMERA granted and RECORD_AUDIO not, the task receives [RECORD_AUDIO].
            // The list is set before run is called.
            if (deniedPermissions.isEmpty()) {
                onSuccess.run();
            } else {
                permissionRequestTask.setPermissions(deniedPermissions);
                permissionRequestTask.run();
            }
        } else {
            onSuccess.run();
        }
    }
}
