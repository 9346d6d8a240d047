/*
 * Serializable verification record: name, identityNo and verifyStatus are public fields, while
 * mobile, canReVerify and three @Deprecated strings are private.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxVerifyInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Deprecated
    private String bankCardNum;
    private boolean canReVerify;
    @Deprecated
    private String failMessage;
    public String identityNo;
    private String mobile;
    public String name;
    /**
     * A primitive int, so it reads 0 until assigned, unlike the String fields, which start null.
     */
    public int verifyStatus;
    @Deprecated
    private String verifyUrl;

    public PhxVerifyInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3a8e321cbe34a04bbac018b0bce0f8e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3a8e321cbe34a04bbac018b0bce0f8e", new Class[0], Void.TYPE);
        }
    }
}
