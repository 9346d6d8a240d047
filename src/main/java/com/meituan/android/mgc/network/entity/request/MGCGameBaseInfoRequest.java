/*
 * Request body for the getBaseInfo call declared in IMGCBundleNetGateService, holding app ID, base
 * bundle version, integer app version, platform and integer tag, copied in by the constructor.
 */
package com.meituan.android.mgc.network.entity.request;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCGameBaseInfoRequest {

    public String appId;

    public String baseBundleVersion;

    public int appVersion;

    public String platform;

    public int tag;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MGCGameBaseInfoRequest(String appId, String baseBundleVersion, int appVersion, String platform, int tag) {
        // If a patch takes over, the constructor returns before any field is set.
        if (PatchProxy.isSupport(new Object[]{appId, baseBundleVersion, appVersion, platform, tag}, this, changeQuickRedirect, 5004309)) {
            PatchProxy.accessDispatch(new Object[]{appId, baseBundleVersion, appVersion, platform, tag}, this, changeQuickRedirect, 5004309);
            return;
        }
        this.appId = appId;
        this.baseBundleVersion = baseBundleVersion;
        this.appVersion = appVersion;
        this.platform = platform;
        this.tag = tag;
    }
}
