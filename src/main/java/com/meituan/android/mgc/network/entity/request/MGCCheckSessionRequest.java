/*
 * Request body carrying an app ID and an access token, set once by the constructor.
 */
package com.meituan.android.mgc.network.entity.request;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCCheckSessionRequest {

    public String appId;

    public String accessToken;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MGCCheckSessionRequest(String appId, String accessToken) {
        // When the patch redirect handles this constructor, it returns early and neither field is
        // assigned here.
        if (PatchProxy.isSupport(new Object[]{appId, accessToken}, this, changeQuickRedirect, 6842516)) {
            PatchProxy.accessDispatch(new Object[]{appId, accessToken}, this, changeQuickRedirect, 6842516);
            return;
        }
        this.appId = appId;
        this.accessToken = accessToken;
    }

}
