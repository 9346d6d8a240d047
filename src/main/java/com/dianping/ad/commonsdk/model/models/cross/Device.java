/*
 * Describes the client device, with osType fixed to ANDROID by the constructor.
 */
package com.dianping.ad.commonsdk.model.models.cross;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class Device {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String osType;

    public Device() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2848905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2848905);
        } else {
            // Set only on the normal path; if a patch redirect handles the constructor, osType
            // stays null.
            this.osType = "ANDROID";
        }
    }
}
