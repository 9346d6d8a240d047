/*
 * Request body naming an app, an integer type, a numeric mgcId and an access token. The @NonNull
 * marks on the two strings are annotations only and add no runtime check.
 */
package com.meituan.android.mgc.network.entity.request;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCGetUserRiskLevelRequest {

    public String appId;

    public int type;

    /**
     * mgcId is a long here, while MGCPayRequest and MGCQueryCertifyUrlRequest carry mgcId as a
     * String.
     */
    public long mgcId;

    public String accessToken;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MGCGetUserRiskLevelRequest(@NonNull String appId, int type, long mgcId, @NonNull String accessToken) {
        // A patch may handle construction instead, skipping the assignments below.
        if (PatchProxy.isSupport(new Object[]{appId, type, mgcId, accessToken}, this, changeQuickRedirect, 1604419)) {
            PatchProxy.accessDispatch(new Object[]{appId, type, mgcId, accessToken}, this, changeQuickRedirect, 1604419);
            return;
        }
        this.appId = appId;
        this.type = type;
        this.mgcId = mgcId;
        this.accessToken = accessToken;
    }

}
