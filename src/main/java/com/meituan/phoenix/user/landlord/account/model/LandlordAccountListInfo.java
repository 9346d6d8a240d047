/*
 * Serializable model carrying two long income values, initIncome and totalIncome. A freshly
 * constructed instance has both at 0.
 */
package com.meituan.phoenix.user.landlord.account.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class LandlordAccountListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long initIncome;
    public long totalIncome;

    public LandlordAccountListInfo() {
        // Construction has no body beyond the PatchProxy check, which can route it to
        // accessDispatch.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "766ab23c03236df4a1f7d9db62cc0355", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "766ab23c03236df4a1f7d9db62cc0355", new Class[0], Void.TYPE);
        }
    }
}
