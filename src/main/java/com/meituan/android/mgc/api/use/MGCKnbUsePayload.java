/*
 * Pairs a business name with an integer business type in a payload for the callback id that the
 * base class keeps.
 */
package com.meituan.android.mgc.api.use;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCKnbUsePayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String businessName;
    public int businessType;

    public MGCKnbUsePayload(String cbID, String businessName, int businessType) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, businessName, Integer.valueOf(businessType)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If a patch takes the call, both fields keep their defaults, null and 0. Otherwise they
        // are copied from the arguments unchanged, so a null name stays null.
        if (PatchProxy.isSupport(args, this, redirect, 6768787)) {
            PatchProxy.accessDispatch(args, this, redirect, 6768787);
            return;
        }
        this.businessName = businessName;
        this.businessType = businessType;
    }
}
