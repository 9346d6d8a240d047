/*
 * Holds an installed flag tagged with a view id. The constructor passes the id to the base class,
 * and then either a Robust patch runs in its place or the flag is stored in the field.
 */
package com.meituan.android.mgc.api.app;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCAppInstalledRepPayload extends MGCBasePayload {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean installed;

    public MGCAppInstalledRepPayload(String viewId, boolean installed) {
        super(viewId);
        // The boolean travels in the argument array as a Byte: true becomes 1 and false becomes 0.
        Object[] args = {viewId, Byte.valueOf(installed ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4520268)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4520268);
            return;
        }
        this.installed = installed;
    }
}
