/*
 * Holds one public authUrl string, marked NoProguard, and has no logic of its own. The constructor
 * only runs the PatchProxy redirect check.
 */
package com.meituan.phoenix.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxZmxyAuthPrepareInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until it is assigned from outside.
     */
    public String authUrl;

    public PhxZmxyAuthPrepareInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31900c881c3f9a031791ee99d88146c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31900c881c3f9a031791ee99d88146c1", new Class[0], Void.TYPE);
        }
    }
}
