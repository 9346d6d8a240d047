/*
 * Carries a login-state flag, isLogin, for the callback id that the base class keeps.
 */
package com.meituan.android.mgc.api.user;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCMTLoginPayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isLogin;

    public MGCMTLoginPayload(String cbID, boolean isLogin) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, Byte.valueOf(isLogin ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The boolean is sent to the patch as Byte 1 or 0 rather than as a Boolean; if the patch
        // handles the call, isLogin keeps its default false.
        if (PatchProxy.isSupport(args, this, redirect, 14110096)) {
            PatchProxy.accessDispatch(args, this, redirect, 14110096);
            return;
        }
        this.isLogin = isLogin;
    }
}
