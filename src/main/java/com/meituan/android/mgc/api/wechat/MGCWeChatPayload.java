/*
 * Carries a single status string back to the callback whose id the base class holds.
 */
package com.meituan.android.mgc.api.wechat;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCWeChatPayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String status;

    public MGCWeChatPayload(String cbID, String status) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, status};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // status is stored as given, null included; if a patch handles the call, status stays null
        // unless the patch sets it.
        if (PatchProxy.isSupport(args, this, redirect, 9746187)) {
            PatchProxy.accessDispatch(args, this, redirect, 9746187);
            return;
        }
        this.status = status;
    }
}
