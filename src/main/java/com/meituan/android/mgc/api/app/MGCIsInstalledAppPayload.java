/*
 * Holds a scheme and an Android package name next to a view id. After the base constructor gets
 * the id, a matching Robust patch replaces the two assignments; otherwise both strings are stored
 * as given, null included.
 */
package com.meituan.android.mgc.api.app;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCIsInstalledAppPayload extends MGCBasePayload {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public String scheme;
    public String packageAndroid;

    public MGCIsInstalledAppPayload(String viewId, String scheme, String packageAndroid) {
        super(viewId);
        Object[] args = {viewId, scheme, packageAndroid};
        // When this check succeeds, both string fields stay null unless the patch sets them.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9606383)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9606383);
            return;
        }
        this.scheme = scheme;
        this.packageAndroid = packageAndroid;
    }
}
