/*
 * Carries a CPU rate value for one app, with the appId handed to MGCBasePayload.
 */
package com.meituan.android.mgc.api.device;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 手机的cpu信息
 */
@Keep
public class MGCCpuInfoPayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public double rate;

    public MGCCpuInfoPayload(String appId, double rate) {
        super(appId);
        // When PatchProxy.isSupport returns true, the arguments (rate boxed as a Double) go to
        // accessDispatch and the constructor returns early, so rate is left at 0.0.
        if (PatchProxy.isSupport(new Object[]{appId, new Double(rate)}, this, changeQuickRedirect, 7925540)) {
            PatchProxy.accessDispatch(new Object[]{appId, new Double(rate)}, this, changeQuickRedirect, 7925540);
            return;
        }
        this.rate = rate;
    }
}
