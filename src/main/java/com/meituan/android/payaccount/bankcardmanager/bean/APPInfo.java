/*
 * Serializable holder for three strings: a package name, a scheme and a url. Each value is read
 * and written only through a plain getter and setter, with no checks. QuickBankInfo keeps a list
 * of these.
 */
package com.meituan.android.payaccount.bankcardmanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class APPInfo implements Serializable {

    /**
     * Checked by the constructor's PatchProxy guard. When isSupport returns true, construction is
     * passed to accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed stream id for Java serialization. Changing it makes instances serialized earlier fail
     * to deserialize.
     */
    private static final long serialVersionUID = 8866669991786591093L;
    /**
     * Each field stays null until its setter runs, so the getters can return null.
     */
    private String packageName;
    private String scheme;
    private String url;

    public APPInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "", new Class[0], Void.TYPE);
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public String getScheme() {
        return scheme;
    }

    public String getUrl() {
        return url;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
