/*
 * Checks for and asks for the permission to draw system-level overlay windows. Both methods first
 * ask PatchProxy, through the shared changeQuickRedirect field and their own numeric id, whether
 * to hand the call over, and run their own body only when it does not.
 */
package com.meituan.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OverlayPermissionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否拥有系统级悬浮窗权限
     * @param context
     */
    public static boolean hasOverlayPermission(@NonNull Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = OverlayPermissionUtils.changeQuickRedirect;
        // When PatchProxy claims this id, the method returns the dispatched Boolean and skips the
        // version check below.
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 3036686)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 3036686);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        // Settings.canDrawOverlays exists only from API 23, so older versions get true without any
        // check.
        return true;
    }

    /**
     * 请求系统级悬浮窗权限
     * @param activity
     */
    public static void requestOverlayPermission(Activity activity) {
        Object[] os = {activity};
        ChangeQuickRedirect changeQuickRedirect = OverlayPermissionUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 13374312)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 13374312);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The outcome reaches the activity's onActivityResult with request code 300. Below API
            // 23 no screen opens and nothing is reported back.
            activity.startActivityForResult(intent, 300);
        }
    }
}
