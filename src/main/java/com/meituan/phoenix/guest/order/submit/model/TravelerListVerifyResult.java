/*
 * Serializable result bean carrying one description string, with no logic other than the patch
 * hook in its constructor.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class TravelerListVerifyResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until something assigns it, since the constructor never sets it.
     */
    public String verifyDescription;

    public TravelerListVerifyResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3bcf06fb0afd71d9f8bed08701dac035", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3bcf06fb0afd71d9f8bed08701dac035", new Class[0], Void.TYPE);
        }
    }
}
