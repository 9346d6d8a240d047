/*
 * Wraps a single update flag, hasUpdate, in a payload tied to a callback id that the base class
 * holds.
 */
package com.meituan.android.mgc.api.update;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCCheckForUpdatePayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean hasUpdate;

    public MGCCheckForUpdatePayload(String cbID, boolean hasUpdate) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, Byte.valueOf(hasUpdate ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a patch handles the call, the early return leaves hasUpdate at its default false. The
        // flag reaches the patch as Byte 1 for true and 0 for false.
        if (PatchProxy.isSupport(args, this, redirect, 12312307)) {
            PatchProxy.accessDispatch(args, this, redirect, 12312307);
            return;
        }
        this.hasUpdate = hasUpdate;
    }
}
