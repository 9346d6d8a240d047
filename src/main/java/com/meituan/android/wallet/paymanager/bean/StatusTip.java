/*
 * Serializable JSON bean with the same shape as NoPassOnInfo. It holds two strings, tipHead and
 * tipTail, which are stored and returned unchanged through plain accessors and may be null when
 * their keys are absent.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class StatusTip implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tipHead;
    private String tipTail;

    public StatusTip() {
        // Patch hook: when a redirect is registered for this constructor, accessDispatch runs it
        // instead of doing nothing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8fe021d5c2f36a8477827d9debb9cb15", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8fe021d5c2f36a8477827d9debb9cb15", new Class[0], Void.TYPE);
        }
    }

    public String getTipHead() {
        return this.tipHead;
    }

    public String getTipTail() {
        return this.tipTail;
    }

    public void setTipHead(String tipHead) {
        this.tipHead = tipHead;
    }

    public void setTipTail(String tipTail) {
        this.tipTail = tipTail;
    }
}
