/*
 * Request payload carrying an app id, an int type and a long mgcId; appId is marked non-null and
 * passed straight to the base payload.
 */
package com.meituan.android.mgc.api.risk;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class GetUserRiskLevelReqPayload extends MGCBasePayload {

    public int type;

    public long mgcId;

    public GetUserRiskLevelReqPayload(@NonNull String appId, int type, long mgcId) {
        super(appId);
        this.type = type;
        this.mgcId = mgcId;
    }
}
