/*
 * Serializable JSON bean that carries two strings, tipHead and tipTail. Each is stored and
 * returned unchanged through its own getter and setter, and nothing joins or checks them, so
 * either may be null.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class NoPassOnInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String tipHead;
    private String tipTail;

    public NoPassOnInfo() {
        // Patch hook: when a redirect is registered for this constructor, accessDispatch runs it;
        // otherwise the body does nothing.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e42a38b471bc86098d82dbe7e840faa7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e42a38b471bc86098d82dbe7e840faa7", new Class[0], Void.TYPE);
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
