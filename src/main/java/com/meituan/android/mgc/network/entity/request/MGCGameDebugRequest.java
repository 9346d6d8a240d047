/*
 * Request body for the debug variant of the base-info call: an app ID plus a resource version,
 * copied in by the constructor.
 */
package com.meituan.android.mgc.network.entity.request;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCGameDebugRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String appId;

    public String resourceVersion;

    public MGCGameDebugRequest(String appId, String resourceVersion) {
        // A patch dispatch returns before assignment, leaving both strings at their default null.
        if (PatchProxy.isSupport(new Object[]{appId, resourceVersion}, this, changeQuickRedirect, 2251088)) {
            PatchProxy.accessDispatch(new Object[]{appId, resourceVersion}, this, changeQuickRedirect, 2251088);
            return;
        }
        this.appId = appId;
        this.resourceVersion = resourceVersion;
    }

}
