/*
 * Holds one named on/off setting for an app as a payload; the appId goes to MGCBasePayload and the
 * name and flag are stored as public fields.
 */
package com.meituan.android.mgc.api.device;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Horn的配置类型
 */
@Keep
public class MGCHornConfigPayload extends MGCBasePayload{
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    /**
     * Boxed Boolean, so it stays null if the constructor returns early; otherwise it holds the
     * autoboxed argument.
     */
    public Boolean value;

    public MGCHornConfigPayload(String appId, String name, boolean value) {
        super(appId);
        // The boolean is packed as a Byte (1 for true, 0 for false) before PatchProxy sees it; a
        // dispatched call returns before name or value is set.
        if (PatchProxy.isSupport(new Object[]{appId, name, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16157297)) {
            PatchProxy.accessDispatch(new Object[]{appId, name, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16157297);
            return;
        }
        this.name = name;
        this.value = value;
    }
}
