/*
 * Bundles a view id with uuid, deviceId, fingerprint and imei strings and two numeric ids, cityId
 * as a long and localId as an int. The constructor either yields to a Robust patch or copies all
 * six values straight into public fields, without any checks.
 */
package com.meituan.android.mgc.api.app;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MGCMeituanInfoPayload extends MGCBasePayload {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    public String uuid;
    public String deviceId;
    public String fingerprint;
    public long cityId;
    public int localId;
    public String imei;

    public MGCMeituanInfoPayload(String viewId, String uuid, String deviceId, String fingerprint, long cityId, int localId, String imei) {
        super(viewId);
        // The primitive arguments are boxed so they fit the Object array that is passed to both
        // patch calls.
        Object[] args = {viewId, uuid, deviceId, fingerprint, Long.valueOf(cityId), Integer.valueOf(localId), imei};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2921856)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2921856);
            return;
        }
        this.uuid = uuid;
        this.deviceId = deviceId;
        this.fingerprint = fingerprint;
        this.cityId = cityId;
        this.localId = localId;
        this.imei = imei;
    }
}
