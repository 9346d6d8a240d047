/*
 * Pairs a numeric user id with a token string in a payload for the callback id that the base class
 * keeps.
 */
package com.meituan.android.mgc.api.user;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCMTUserInfoPayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long userId;
    public String token;

    public MGCMTUserInfoPayload(String cbID, long userId, String token) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, Long.valueOf(userId), token};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // userId is boxed as a Long in args. On an early return userId stays 0 and token null;
        // otherwise both are copied as given.
        if (PatchProxy.isSupport(args, this, redirect, 11125645)) {
            PatchProxy.accessDispatch(args, this, redirect, 11125645);
            return;
        }
        this.userId = userId;
        this.token = token;
    }
}
