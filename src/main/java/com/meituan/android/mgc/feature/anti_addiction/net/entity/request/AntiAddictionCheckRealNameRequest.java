/*
 * Request body for the real-name check POST: app id, token and device id. The constructor sets all
 * three public fields, and @Keep keeps them through code shrinking.
 */
package com.meituan.android.mgc.feature.anti_addiction.net.entity.request;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

@Keep
public class AntiAddictionCheckRealNameRequest {

    @NonNull
    public String appId;
    @NonNull
    public String mtToken;
    @NonNull
    public String mtDeviceId;

    public AntiAddictionCheckRealNameRequest(@NonNull String appId, @NonNull String mtToken, @NonNull String mtDeviceId) {
        this.appId = appId;
        this.mtToken = mtToken;
        this.mtDeviceId = mtDeviceId;
    }
}
