/*
 * Holds two global switches for picture FMP monitoring: a mutable static enabled flag that
 * defaults to true, and a base flag read from ImageCore.debugEnabled.
 */
package com.dianping.imagemanager.utils.monitor.picfmp.reporter;

import com.dianping.imagemanager.base.ImageCore;
import com.meituan.robust.ChangeQuickRedirect;

public final class PicFmpSwitch {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean enabled = true;

    public static boolean isBaseEnabled() {
        return ImageCore.debugEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

}
