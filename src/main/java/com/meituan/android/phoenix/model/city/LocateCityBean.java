/*
 * Location-derived city entry that adds an on-sale flag to everything CityBean carries. The
 * constructor only hands off to a Robust patch when PatchProxy reports one for it.
 */
package com.meituan.android.phoenix.model.city;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class LocateCityBean extends CityBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A primitive field, so it reads false until something assigns it.
     */
    public boolean isOnSale;

    public LocateCityBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12f14ef1471f4c810485788a6228fe6d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12f14ef1471f4c810485788a6228fe6d", new Class[0], Void.TYPE);
        }
    }
}
