package com.dianping.live.live.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * OverLayPermission在android6.0以下默认是授予的，而在android6.0以上则需要额外申请了
 */
public class OverlayPermissionHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *  Determines if the OverlayPermission is needed in this device
     */
    public static boolean needsOverlayPermission(Context context) {

        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 15217415)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 15217415);
        }

        // Reading is wrapped because getMiuiVersion can throw. On failure isMIUI8 stays false, so
        // API 23 and 24 then report the permission as not needed.
        boolean isMIUI8 = false;
        try {
            isMIUI8 = MiuiVersionHelper.getMiuiVersion() == 8;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If API < 23, permission is granted by default
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;

        // On API 23+, no need if the setting is already enabled
        if(Settings.canDrawOverlays(context)) return false;

        // Above API 24 the permission is needed
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N) return true;

        // On API 23 and 24 it is needed only on MIUI 8
        return isMIUI8;
    }

}
