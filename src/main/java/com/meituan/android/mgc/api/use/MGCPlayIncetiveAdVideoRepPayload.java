/*
 * Reports a playback result as an integer, playCompleted, keyed by the callback id that the base
 * class stores.
 */
package com.meituan.android.mgc.api.use;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCPlayIncetiveAdVideoRepPayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int playCompleted;

    public MGCPlayIncetiveAdVideoRepPayload(String cbID, int playCompleted) {
        super(cbID);
        // Robust hotfix hook: a patch may replace the constructor body
        Object[] args = {cbID, Integer.valueOf(playCompleted)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The int is boxed into args so the patch receives every argument as an Object; on an
        // early return playCompleted remains 0.
        if (PatchProxy.isSupport(args, this, redirect, 2722902)) {
            PatchProxy.accessDispatch(args, this, redirect, 2722902);
            return;
        }
        this.playCompleted = playCompleted;
    }
}
