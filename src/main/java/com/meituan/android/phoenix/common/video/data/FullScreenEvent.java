/*
 * Carries a full-screen state change, a flag plus a direction string, and renders both fields in
 * toString.
 */
package com.meituan.android.phoenix.common.video.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FullScreenEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean fullScreen;//全屏
    public String direction;//方向

    @Override
    public String toString() {
        // When a hot-fix patch is registered in changeQuickRedirect for this method, the patch's
        // result replaces the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3988450)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3988450);
        }
        return "FullScreenEvent{" +
                "fullScreen=" + fullScreen +
                ", direction='" + direction + '\'' +
                '}';
    }
}
