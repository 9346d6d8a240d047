/*
 * Bundles three device identifiers (uuid, deviceId, fingerprint) for one app into a payload on top
 * of MGCBasePayload, which takes the appId.
 */
package com.meituan.android.mgc.api.device;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 手机的设备信息类
 */
@Keep
public class MGCDeviceInfoPayload extends MGCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String uuid;
    public String deviceId;
    public String fingerprint;

    public MGCDeviceInfoPayload(String appId, String uuid, String deviceId, String fingerprint) {
        super(appId);
        // If PatchProxy.isSupport is true, the four arguments are passed to accessDispatch and the
        // early return leaves uuid, deviceId and fingerprint null.
        if (PatchProxy.isSupport(new Object[]{appId, uuid, deviceId, fingerprint}, this, changeQuickRedirect, 11809036)) {
            PatchProxy.accessDispatch(new Object[]{appId, uuid, deviceId, fingerprint}, this, changeQuickRedirect, 11809036);
            return;
        }
        this.uuid = uuid;
        this.deviceId = deviceId;
        this.fingerprint = fingerprint;
    }
}
