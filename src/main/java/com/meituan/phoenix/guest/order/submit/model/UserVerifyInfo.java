/*
 * Carries a user's name, id and verification status as a serializable value whose public fields
 * callers read and write directly. The constructor only offers the call to PatchProxy and sets no
 * field, so the fields start as null and zero.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class UserVerifyInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public long userId;
    public int verifyStatus;

    public UserVerifyInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1347d4a3bc5987f3b6112d7d24d4a0f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1347d4a3bc5987f3b6112d7d24d4a0f", new Class[0], Void.TYPE);
        }
    }
}
