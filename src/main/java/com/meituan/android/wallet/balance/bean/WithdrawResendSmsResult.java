/*
 * Holds a single result string that Gson reads from the key result. The constructor and toString
 * first check PatchProxy for a redirect registered on changeQuickRedirect and hand the call over
 * when there is one.
 */
package com.meituan.android.wallet.balance.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WithdrawResendSmsResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String result;

    /**
     * Runs a registered constructor redirect, if any; otherwise there is nothing to initialise.
     */
    public WithdrawResendSmsResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e50db00e05c69d4a7f5529d66a868899", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e50db00e05c69d4a7f5529d66a868899", new Class[0], Void.TYPE);
        }
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // A registered redirect supplies the whole string, and the line below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dbf3e5204bf2e0aad1394e6269408477", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dbf3e5204bf2e0aad1394e6269408477", new Class[0], String.class);
        }
        return "WithdrawResendSmsResult{" +
                "result='" + this.result + '\'' +
                '}';
    }
}
