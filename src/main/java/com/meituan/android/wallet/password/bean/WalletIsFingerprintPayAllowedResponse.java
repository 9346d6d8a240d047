/*
 * Holds the answer to whether fingerprint payment is allowed, as a serializable bean marked for
 * JSON mapping. It is an allowed flag plus three optional text fields, each read and written only
 * through plain accessors, with no checks or derived values.
 */
package com.meituan.android.wallet.password.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WalletIsFingerprintPayAllowedResponse implements Serializable {
    /**
     * Patch hook consulted by the constructor through PatchProxy; while no patch is reported,
     * construction only leaves fields at their defaults.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false, so an instance where this is never set reads as not allowed.
     */
    private boolean isAllowed;
    private String pageTip;
    private String rejectDesc;
    private String subPageTip;

    public WalletIsFingerprintPayAllowedResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "664ed3dbfffb4b55030cb30742ef634a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "664ed3dbfffb4b55030cb30742ef634a", new Class[0], Void.TYPE);
        }
    }

    public boolean isAllowed() {
        return this.isAllowed;
    }

    public void setAllowed(boolean isAllowed) {
        this.isAllowed = isAllowed;
    }

    public String getRejectDesc() {
        return this.rejectDesc;
    }

    public void setRejectDesc(String rejectDesc) {
        this.rejectDesc = rejectDesc;
    }

    public String getPageTip() {
        return this.pageTip;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public String getSubPageTip() {
        return this.subPageTip;
    }

    public void setSubPageTip(String subPageTip) {
        this.subPageTip = subPageTip;
    }
}
