/*
 * Carries the outcome of a refund pre-check, a flag saying whether the refund is intercepted plus
 * a description, with no logic beyond the PatchProxy redirect in the constructor.
 */
package com.meituan.phoenix.guest.journey.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class RefundPreCheckBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String description;
    /**
     * Java's default false holds when nothing assigns it.
     */
    public boolean intercepted;

    public RefundPreCheckBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a346e0e9655dce1a6de0f95deb73921", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a346e0e9655dce1a6de0f95deb73921", new Class[0], void.class);
        }
    }
}
