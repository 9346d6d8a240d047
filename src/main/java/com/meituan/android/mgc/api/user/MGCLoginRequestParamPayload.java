/*
 * Bundles a long timeout and a free-form extra string into a payload for the callback id that the
 * base class holds.
 */
package com.meituan.android.mgc.api.user;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCLoginRequestParamPayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long timeout;
    public String extra;

    public MGCLoginRequestParamPayload(String cbID, long timeout, String extra) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, Long.valueOf(timeout), extra};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // timeout is boxed as a Long and stored with no bounds check, so zero or negative values
        // pass through. A patched call leaves timeout at 0 and extra null.
        if (PatchProxy.isSupport(args, this, redirect, 16338821)) {
            PatchProxy.accessDispatch(args, this, redirect, 16338821);
            return;
        }
        this.timeout = timeout;
        this.extra = extra;
    }
}
