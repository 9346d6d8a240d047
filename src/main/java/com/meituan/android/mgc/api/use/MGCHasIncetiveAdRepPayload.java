/*
 * Carries an integer result, hasIncetiveAd, for the callback whose id the base class keeps; the
 * value is stored as given, with no range check.
 */
package com.meituan.android.mgc.api.use;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCHasIncetiveAdRepPayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int hasIncetiveAd;

    public MGCHasIncetiveAdRepPayload(String cbID, int hasIncetiveAd) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, Integer.valueOf(hasIncetiveAd)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // super(cbID) has already run here, so a patch can replace only the field assignment;
        // after an early return hasIncetiveAd stays 0.
        if (PatchProxy.isSupport(args, this, redirect, 16350662)) {
            PatchProxy.accessDispatch(args, this, redirect, 16350662);
            return;
        }
        this.hasIncetiveAd = hasIncetiveAd;
    }
}
