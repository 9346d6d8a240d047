/*
 * Response payload that pairs a non-null app id with a single boolean result, set in the
 * constructor and publicly writable afterwards.
 */
package com.meituan.android.mgc.api.risk;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class GetUserRiskLevelRspPayload extends MGCBasePayload {

    public boolean result;

    public GetUserRiskLevelRspPayload(@NonNull String appId, boolean result) {
        super(appId);
        this.result = result;
    }
}
