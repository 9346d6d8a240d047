/*
 * Forwards the online flag given through the SettingSwitch interface to
 * PicassoOnlineConfig.setOnline.
 */
package com.meituan.android.dynamiclayout.download;

import com.meituan.android.paybase.moduleinterface.SettingSwitch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description : 具体设置是否线上的实现
 */
public class SettingPicassoOnline implements SettingSwitch {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void setSwitch(boolean online) {
        Object[] params = {Byte.valueOf(online ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a patch redirect is installed and claims this method, PatchProxy runs the patched
        // body with the flag boxed as byte 1 or 0, and the original call below is skipped.
        if (PatchProxy.isSupport(params, this, redirect, false, "83ea1f52702773cd1599fda0601691e4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "83ea1f52702773cd1599fda0601691e4");
            return;
        }
        PicassoOnlineConfig.setOnline(online);
    }
}
