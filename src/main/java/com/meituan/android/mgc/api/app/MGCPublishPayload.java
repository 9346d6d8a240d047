/*
 * Pairs a view id with type and action strings and a Gson JsonObject of extra data. Unless a
 * Robust patch takes over, the constructor stores all three values as given.
 */
package com.meituan.android.mgc.api.app;

import android.support.annotation.Keep;

import com.google.gson.JsonObject;
import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCPublishPayload extends MGCBasePayload {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    public String type;
    public String action;
    public JsonObject data;

    public MGCPublishPayload(String viewId, String type, String action, JsonObject data) {
        super(viewId);
        Object[] args = {viewId, type, action, data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15163001)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15163001);
            return;
        }
        this.type = type;
        this.action = action;
        // The caller's JsonObject reference itself is stored, so later changes made through that
        // object also show up here.
        this.data = data;
    }
}
