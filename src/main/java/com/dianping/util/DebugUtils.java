/*
 * Reports whether the app is built debuggable by testing bit 2, the platform's FLAG_DEBUGGABLE, in
 * the application flags. A null context yields false, and a registered PatchProxy replacement
 * takes over the body.
 */
package com.dianping.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DebugUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean isAppDebuggable(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2072504)) {
            return (boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2072504);
        }
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & 2) != 0;
    }
}
