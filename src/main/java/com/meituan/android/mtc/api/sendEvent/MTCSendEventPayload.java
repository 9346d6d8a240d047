/*
 * Payload holding an event name and its business parameters as a string. The constructor leaves
 * both null until a caller assigns them and passes the source string on to MTCBasePayload.
 */
package com.meituan.android.mtc.api.sendEvent;

import android.support.annotation.Keep;

import com.meituan.android.mtc.api.framework.payload.MTCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MTCSendEventPayload extends MTCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String eventName;
    public String bizParams;

    public MTCSendEventPayload(String source) {
        super(source);
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 3479234)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 3479234);
            return;
        }
    }
}
