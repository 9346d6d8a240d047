/*
 * Pairs an invite code with an integer user id as public Serializable fields. The constructor runs
 * only a Robust patch, when one is installed, so otherwise inviteCode stays null and userId stays
 * 0.
 */
package com.meituan.android.phoenix.model.user;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class InvitationInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String inviteCode;
    public int userId;

    public InvitationInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d9ec32a412e4fcee61e30b3d0b0971f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d9ec32a412e4fcee61e30b3d0b0971f", new Class[0], Void.TYPE);
        }
    }
}
