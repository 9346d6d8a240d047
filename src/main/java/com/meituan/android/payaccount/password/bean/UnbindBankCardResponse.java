/*
 * Holds the message and url of a response as a serializable bean marked @JsonBean, with plain
 * getters and setters that only read and write those two fields.
 */
package com.meituan.android.payaccount.password.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class UnbindBankCardResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1721409057485298054L;

    private String message;
    private String url;

    public UnbindBankCardResponse() {
        // When PatchProxy.isSupport finds a handler for this constructor through
        // changeQuickRedirect, accessDispatch runs it; otherwise the constructor does nothing
        // beyond leaving both fields null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c313e01082ca34cb5cd6c14714ea2c3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c313e01082ca34cb5cd6c14714ea2c3", new Class[0], Void.TYPE);
        }
    }

    public String getMessage() {
        return this.message;
    }

    public String getUrl() {
        return this.url;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
