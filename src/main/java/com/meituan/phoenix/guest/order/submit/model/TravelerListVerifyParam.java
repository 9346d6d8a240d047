/*
 * Serializable request body holding a list of simplified traveler records, with no logic beyond
 * the patch check in its constructor.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class TravelerListVerifyParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor never assigns this, so it stays null until a caller sets it.
     */
    public List<SimplifyTravelerInfo> userList;

    public TravelerListVerifyParam() {
        // A patch for this constructor runs in its place if PatchProxy reports one; either way no
        // field is set here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e634482f4d63fe6e6668f9fa336a230", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e634482f4d63fe6e6668f9fa336a230", new Class[0], Void.TYPE);
        }
    }
}
