/*
 * Tracks whether the app is in the background in one static flag and passes each change to
 * AppUtil. enterBackground and enterForeground act only on a real transition, so repeating the
 * same call forwards nothing after the first time. isForeground is the flag's inverse. Also
 * exposes a fixed list of location and phone-state permission names and a flag for API levels 23
 * to 25.
 */
package com.meituan.phoenix.utils;

import android.os.Build;
import android.util.Log;

import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PermissionManager {
    public static final String[] PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE"};
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean isMarshmallowOrNougat;
    /**
     * Starts false, so the app counts as foreground until enterBackground is first called.
     */
    public static boolean inBackground = false;

    static {
        int i = Build.VERSION.SDK_INT;
        // True for SDK 23, 24 and 25, and false below 23 or from 26 on.
        isMarshmallowOrNougat = i < 26 && i >= 23;
    }

    public static void enterBackground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PermissionManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10056137)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10056137);
            return;
        }
        Log.d("Hook-PermissionManager", "enterBackground: ");
        if (!inBackground) {
            inBackground = true;
            // The flag is changed before isForeground is read, so the value sent already reflects
            // the new state.
            AppUtil.setIsForeground(isForeground());
        }
    }

    public static void enterForeground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PermissionManager.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16689865)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16689865);
            return;
        }
        Log.d("Hook-PermissionManager", "enterForeground: ");
        if (inBackground) {
            inBackground = false;
            AppUtil.setIsForeground(isForeground());
        }
    }

    public static boolean isForeground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PermissionManager.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10142454) ? ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10142454)).booleanValue() : !inBackground;
    }
}
