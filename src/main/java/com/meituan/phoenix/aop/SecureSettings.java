/*
 * Wraps Settings.Secure.getString in a static helper that logs each requested setting name before
 * answering.
 */
package com.meituan.phoenix.aop;

import android.content.ContentResolver;
import android.provider.Settings;

import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecureSettings {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final byte[] DEFAULT_BYTES = {0x02, 0x00, 0x00, 0x00, 0x00, 0x00};
    public static byte[] defaultBytes = DEFAULT_BYTES;

    // Replacement for Settings.Secure.getString that never hands out the android_id
    public static String getSecureString(ContentResolver cr, String name) {
        // PatchProxy may supply the result for this method id, skipping the body.
        if (PatchProxy.isSupport(new Object[]{cr, name}, null, changeQuickRedirect, 9889330)) {
            return (String) PatchProxy.accessDispatch(new Object[]{cr, name}, null, changeQuickRedirect, 9889330);
        }
        // Every name is logged under the tag PHX-AOP-LOG, android_id included, before any
        // filtering.
        LogUtils2.logWarn("PHX-AOP-LOG", name);
        if ("android_id".equals(name)) {
            return "";
        }
        // Any other name, null included, passes straight to the platform lookup.
        return Settings.Secure.getString(cr, name);
    }
}
