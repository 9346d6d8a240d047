/*
 * Delivers a single string, code, as the result payload for a callback whose id the base class
 * holds.
 */
package com.meituan.android.mgc.api.user;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCLoginDataPayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String code;

    public MGCLoginDataPayload(String cbID, String code) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, code};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // By Java's rules super(cbID) runs before this check, so the id is passed on whether or
        // not a patch takes over. code is stored as given, null included.
        if (PatchProxy.isSupport(args, this, redirect, 14349943)) {
            PatchProxy.accessDispatch(args, this, redirect, 14349943);
            return;
        }
        this.code = code;
    }
}
