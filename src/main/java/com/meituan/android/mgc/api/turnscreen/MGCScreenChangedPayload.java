/*
 * Event payload pairing an app id with an orientation string, built for each change that the
 * screen-change listener forwards.
 */
package com.meituan.android.mgc.api.turnscreen;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCScreenChangedPayload extends MGCBasePayload {

    public String value;

    public MGCScreenChangedPayload(String appId, String value) {
        super(appId);
        this.value = value;
    }
}
