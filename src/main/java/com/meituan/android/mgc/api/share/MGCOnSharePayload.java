/*
 * Payload carrying an app id and an int type code, set together through the single constructor.
 */
package com.meituan.android.mgc.api.share;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;

@Keep
public class MGCOnSharePayload extends MGCBasePayload {
    public int type;

    public MGCOnSharePayload(String appId, int type) {
        super(appId);
        this.type = type;
    }
}
