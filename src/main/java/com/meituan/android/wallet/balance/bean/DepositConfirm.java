/*
 * Wraps a single URL string, which Gson binds from the JSON key "url" and which a plain getter and
 * setter expose; the field stays null when the key is absent.
 */
package com.meituan.android.wallet.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class DepositConfirm implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("url")
    private String url;

    public DepositConfirm() {
        // When isSupport finds a hook, construction is routed to accessDispatch; execution then
        // continues past the if in both cases.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61eec7d4a5aaf01066291dc9a2475366", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61eec7d4a5aaf01066291dc9a2475366", new Class[0], Void.TYPE);
        }
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
