/*
 * Maps each privacy permission id to one or more Android runtime permissions. It answers GRANTED
 * when the app holds at least one of them, DENIED when it holds none, and UNKNOWN for a null
 * context or an id not in the table. requestPermission checks first and asks the user only when
 * that check says DENIED. The asynchronous check and the request both report through the callback.
 * Privacy mode is a single boolean in the app's private preferences.
 */
package com.meituan.android.privacy.interfaces;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.sankuai.titans.result.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The guard that {@link Privacy#createPermissionGuard()} hands out: each privacy permission stands
 * for the Android permissions below; it is granted when one of them is (fine or coarse location).
 */
public class PermissionGuard implements IPermissionGuard {
    /**
     * GRANTED is the only positive status, so callers that test for a status above 0 see only it
     * as granted.
     */
    public static final int GRANTED = 2;
    public static final int DENIED = -7;
    public static final int UNKNOWN = -100;
    public static final int REQUEST_CODE = 10002;

    /**
     * Both location ids share one array holding fine and coarse location.
     */
    public static final Map<String, String[]> PERMISSIONS = new HashMap<>();

    static {
        String[] locate = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        PERMISSIONS.put("Locate.once", locate);
        PERMISSIONS.put("Locate.continuous", locate);
        PERMISSIONS.put("Camera", new String[]{Manifest.permission.CAMERA});
        PERMISSIONS.put("Microphone", new String[]{Manifest.permission.RECORD_AUDIO});
        PERMISSIONS.put("Storage.read", new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        PERMISSIONS.put("Storage.write", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        PERMISSIONS.put("Phone.read", new String[]{Manifest.permission.READ_PHONE_STATE});
        PERMISSIONS.put("Contacts.read", new String[]{Manifest.permission.READ_CONTACTS});
        PERMISSIONS.put("Contacts.write", new String[]{Manifest.permission.WRITE_CONTACTS});
        PERMISSIONS.put("Calendar.read", new String[]{Manifest.permission.READ_CALENDAR});
        PERMISSIONS.put("Calendar.write", new String[]{Manifest.permission.WRITE_CALENDAR});
    }

    @Override
    public int checkPermission(Context context, String permission, String token) {
        String[] system = PERMISSIONS.get(permission);
        // A null context or an id outside the table, e.g. "Bluetooth", gives UNKNOWN rather than
        // DENIED, so requestPermission will not prompt for it.
        if (context == null || system == null) {
            return UNKNOWN;
        }
        // The first granted permission wins: with coarse location granted and fine denied,
        // "Locate.once" is GRANTED.
        for (String p : system) {
            if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED) {
                return GRANTED;
            }
        }
        return DENIED;
    }

    @Override
    public void checkPermissionAsync(Context context, String permission, String token, PermissionResultCallback callback) {
        // Runs the same check on the caller's thread and calls back before returning.
        callback.onResult(permission, checkPermission(context, permission, token));
    }

    @Override
    public void requestPermission(Activity activity, String permission, String token, final PermissionResultCallback callback) {
        int status = checkPermission(activity, permission, token);
        // GRANTED and UNKNOWN both go straight to the callback; only DENIED leads to a system
        // prompt.
        if (status != DENIED) {
            callback.onResult(permission, status);
            return;
        }
        // Asks for all mapped permissions at once; a granted result of true reports GRANTED,
        // otherwise DENIED.
        PermissionHelper.requestPermissions(activity, PERMISSIONS.get(permission), REQUEST_CODE,
                (granted, code) -> callback.onResult(permission, granted ? GRANTED : DENIED));
    }

    @Override
    public boolean isPrivacyMode(Context context) {
        return context.getSharedPreferences("privacy_guard", Context.MODE_PRIVATE).getBoolean("privacy_mode", false);
    }

    @Override
    public void setPrivacyMode(Context context, boolean privacyMode) {
        context.getSharedPreferences("privacy_guard", Context.MODE_PRIVATE).edit().putBoolean("privacy_mode", privacyMode).apply();
    }
}
