/*
 * Request body for a login, carrying app ID, numeric userId, mtToken and an extra string.
 */
package com.meituan.android.mgc.network.entity.request;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCLoginRequest {

    public String appId;

    public long userId;

    public String mtToken;

    /**
     * extra is passed through as a plain string; nothing here parses or checks it.
     */
    public String extra;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MGCLoginRequest(String appId, long userId, String sessionKey, String mtToken, String extra) {
        // The patch check receives all five constructor arguments, in parameter order.
        if (PatchProxy.isSupport(new Object[]{appId, userId, sessionKey, mtToken, extra}, this, changeQuickRedirect, 12738982)) {
            PatchProxy.accessDispatch(new Object[]{appId, userId, sessionKey, mtToken, extra}, this, changeQuickRedirect, 12738982);
            return;
        }
        this.appId = appId;
        this.userId = userId;
        this.mtToken = mtToken;
        this.extra = extra;
    }
}
