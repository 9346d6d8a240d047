/*
 * Request body holding mgcId, device ID, app ID and access token, all strings, set by the
 * constructor.
 */
package com.meituan.android.mgc.network.entity.request;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCQueryCertifyUrlRequest {

    public String mgcId;

    public String mtDeviceId;

    public String appId;

    public String accessToken;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Argument order starts with mgcId, not appId as in the other request classes, so callers must
     * match this order.
     */
    public MGCQueryCertifyUrlRequest(String mgcId, String mtDeviceId, String appId, String accessToken) {
        if (PatchProxy.isSupport(new Object[]{mgcId, mtDeviceId, appId, accessToken}, this, changeQuickRedirect, 13444342)) {
            PatchProxy.accessDispatch(new Object[]{mgcId, mtDeviceId, appId, accessToken}, this, changeQuickRedirect, 13444342);
            return;
        }
        this.mgcId = mgcId;
        this.mtDeviceId = mtDeviceId;
        this.appId = appId;
        this.accessToken = accessToken;
    }

}
