/*
 * Holds one URL string behind a getter and setter, and the url stays null until it is set. The
 * class does not implement Serializable, so Java object serialization cannot write it, unlike a
 * Serializable bean.
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@JsonBean
public class GenUrlResponse {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String url;

    public GenUrlResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21e78d0ff8b63aa6287e34eb266c6f54", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21e78d0ff8b63aa6287e34eb266c6f54", new Class[0], Void.TYPE);
        }
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
