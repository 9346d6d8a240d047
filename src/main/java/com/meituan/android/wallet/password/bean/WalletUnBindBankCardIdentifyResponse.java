/*
 * Holds a single message string as a serializable JSON bean, read from a JSON key named message.
 * Only the constructor consults PatchProxy.
 */
package com.meituan.android.wallet.password.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WalletUnBindBankCardIdentifyResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * message stays null if the input omits it, so callers of getMessage have to handle null.
     */
    private String message;

    public WalletUnBindBankCardIdentifyResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9cc7c8f5213303e9b97e6b6cc5802b9f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9cc7c8f5213303e9b97e6b6cc5802b9f", new Class[0], Void.TYPE);
        }
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
