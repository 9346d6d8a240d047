/*
 * Reports whether this app holds a given permission. The check is chosen by platform level and the
 * app's target SDK, and any exception counts as not granted.
 */
package com.meituan.android.common.utils.mtguard;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Permissions {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Permissions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "407326c935199d9c76ca35e752b76248", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "407326c935199d9c76ca35e752b76248", new Class[0], Void.TYPE);
        }
    }

    public static boolean isPermissionGranted(String permission, Context context) {
        if (PatchProxy.isSupport(new Object[]{permission, context}, null, changeQuickRedirect, true, "59dab023b0e7c504b9ae195601727b12", 4611686018427387904L, new Class[]{String.class, Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{permission, context}, null, changeQuickRedirect, true, "59dab023b0e7c504b9ae195601727b12", new Class[]{String.class, Context.class}, Boolean.TYPE)).booleanValue();
        }
        // Starts as granted and is cleared when the chosen check returns anything other than
        // PERMISSION_GRANTED (0).
        boolean isGranted = true;
        try {
            // Below API 23 there are no runtime permissions, so the support-library
            // PermissionChecker answers.
            if (Build.VERSION.SDK_INT < 23) {
                if (PermissionChecker.checkSelfPermission(context, permission) != 0) {
                    isGranted = false;
                }
            } else if (context.getApplicationContext().getApplicationInfo().targetSdkVersion >= 23) {
                if (context.checkSelfPermission(permission) != 0) {
                    isGranted = false;
                }
            } else if (PermissionChecker.checkSelfPermission(context, permission) != 0) {
                isGranted = false;
            }
        } catch (Exception e) {
            MTGuardLog.error(e);
            isGranted = false;
        }
        return isGranted;
    }
}
