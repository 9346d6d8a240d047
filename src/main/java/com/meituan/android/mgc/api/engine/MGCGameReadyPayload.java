/*
 * Records a time value for an app as a payload built on MGCBasePayload, which keeps the appId.
 */
package com.meituan.android.mgc.api.engine;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCGameReadyPayload extends MGCBasePayload {


    public static ChangeQuickRedirect changeQuickRedirect;
    public long time;

    public MGCGameReadyPayload(String appId, long time) {
        super(appId);
        // The long time is boxed for PatchProxy; on dispatch the constructor returns early and
        // time stays 0.
        if (PatchProxy.isSupport(new Object[]{appId, new Long(time)}, this, changeQuickRedirect, 10934396)) {
            PatchProxy.accessDispatch(new Object[]{appId, new Long(time)}, this, changeQuickRedirect, 10934396);
            return;
        }
        this.time = time;
    }
}
