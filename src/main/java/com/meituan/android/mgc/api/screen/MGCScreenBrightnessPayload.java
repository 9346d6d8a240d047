/*
 * Payload carrying an app id and a boxed Double value, so the value may be null as well as
 * numeric.
 */
package com.meituan.android.mgc.api.screen;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCScreenBrightnessPayload extends MGCBasePayload {
    public Double value;

    public MGCScreenBrightnessPayload(String appId, Double value) {
        super(appId);
        this.value = value;
    }
}
