/*
 * Payload carrying an app id and one boolean keepScreenOn flag, both set by its only constructor.
 */
package com.meituan.android.mgc.api.screen;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCScreenKeepOnPayload extends MGCBasePayload {
    public boolean keepScreenOn;

    public MGCScreenKeepOnPayload(String appId, boolean keepScreenOn) {
        super(appId);
        this.keepScreenOn = keepScreenOn;
    }
}
