/*
 * Serializable holder for a user's verification record: name, identity number, mobile number, an
 * integer verification status, and a flag for whether verification may be redone. The constructor
 * does nothing but run the PatchProxy check.
 */
package com.meituan.android.phoenix.model.user.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class VerifyInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean canReVerify;
    private String identityNo;
    private String mobile;
    private String name;
    private int verifyStatus;

    public VerifyInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }
}
