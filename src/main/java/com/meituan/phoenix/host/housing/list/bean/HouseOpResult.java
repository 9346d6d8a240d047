/*
 * Serializable result of a shelf-up request: HousingOpService.doShelfUpProduct emits one of these,
 * with the server's reply text in documentResult.
 */
package com.meituan.phoenix.host.housing.list.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class HouseOpResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String documentResult;

    public HouseOpResult() {
        // Only a PatchProxy redirect gives the constructor any work.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c43c54339c81650473088c4393b04f8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c43c54339c81650473088c4393b04f8", new Class[0], Void.TYPE);
        }
    }
}
