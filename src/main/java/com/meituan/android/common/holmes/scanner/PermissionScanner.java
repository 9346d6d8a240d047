/*
 * Reports whether permissions are granted, as a map from permission name to "true" or "false". A
 * non-empty argument checks only that one permission. An empty or null argument checks every
 * permission the app's package requests. If the context, the package info or the requested list is
 * missing, a RuntimeException is thrown instead of returning an empty map.
 */
package com.meituan.android.common.holmes.scanner;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.android.common.holmes.Holmes;

import java.util.HashMap;
import java.util.Map;

public class PermissionScanner {
    public static Map<String, String> getPermissionInfo(String permission) {
        if (Holmes.getContext() == null) {
            throw new RuntimeException("context is null");
        }

        Map<String, String> data = new HashMap<>();
        // Single-permission mode returns a one-entry map, e.g. {"android.permission.CAMERA":
        // "false"} when it is not granted, without reading the package's requested list.
        if (!TextUtils.isEmpty(permission)) {
            boolean result = ContextCompat.checkSelfPermission(Holmes.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
            data.put(permission, String.valueOf(result));
            return data;
        }

        PackageManager localPackageManager = Holmes.getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // NameNotFoundException is ignored here and leaves packageInfo null, which the check
            // below turns into a RuntimeException.
            packageInfo = localPackageManager.getPackageInfo(Holmes.getContext().getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (packageInfo == null) {
            throw new RuntimeException("PackageInfo is null");
        }

        String[] permissions = packageInfo.requestedPermissions;
        if (permissions == null) {
            throw new RuntimeException("no permissions");
        }

        // Empty names are skipped, and a name listed twice ends up as a single key because the map
        // is keyed by name.
        for (String p : permissions) {
            if (!TextUtils.isEmpty(p)) {
                boolean result = ContextCompat.checkSelfPermission(Holmes.getContext(), p) == PackageManager.PERMISSION_GRANTED;
                data.put(p, String.valueOf(result));
            }
        }

        return data;
    }
}
