/*
 * Holds seven private fields as a Serializable record, built by a constructor whose only logic is
 * the same PatchProxy redirect check.
 */
package com.meituan.phoenix.quark.global.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxVerifyInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String failMessage;
    private String bankCardNum;
    private String verifyUrl;
    private int verifyStatus;
    private String identityNo;
    private String mobile;
    private String name;

    public PhxVerifyInfo() {
        // With no redirect supporting this key, construction leaves all seven fields at their
        // defaults.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6906ded2d09c814c58b036826d76ef3e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6906ded2d09c814c58b036826d76ef3e", new Class[0], Void.TYPE);
        }
    }
}
