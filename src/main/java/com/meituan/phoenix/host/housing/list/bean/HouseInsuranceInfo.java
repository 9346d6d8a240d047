/*
 * Serializable holder for a listing's insurance data: a description link and a product name.
 */
package com.meituan.phoenix.host.housing.list.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard

public class HouseInsuranceInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, so callers read the link directly; productName has no accessor here.
     */
    public String descUrl;
    private String productName;

    public HouseInsuranceInfo() {
        // With a redirect installed, construction is dispatched to PatchProxy; otherwise the
        // constructor does nothing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d96d33851eabe80b10bd128721ca7f20", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d96d33851eabe80b10bd128721ca7f20", new Class[0], Void.TYPE);
        }
    }
}
