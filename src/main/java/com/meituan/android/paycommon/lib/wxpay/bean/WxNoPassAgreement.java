/*
 * Holds one agreement entry as three strings: a display name, a prefix and a URL. Each value goes
 * in through its setter and comes back unchanged from the matching getter, with no checks or
 * defaults, so any field never set stays null. The class is Serializable with a fixed identifier,
 * and its constructor first asks PatchProxy whether a patch hook applies.
 */
package com.meituan.android.paycommon.lib.wxpay.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WxNoPassAgreement implements Serializable {

    /**
     * Static hook shared by every instance of the class; the constructor passes it to
     * PatchProxy.isSupport and accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;

    private String agreementName;
    private String agreementPrefix;
    private String agreementUrl;

    public WxNoPassAgreement() {
        // When isSupport reports a hook for this constructor, the call is handed to
        // accessDispatch; there is no return, so construction finishes the same way in both cases.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cdd8830f33f2679ac967aa1fa0bb1885", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cdd8830f33f2679ac967aa1fa0bb1885", new Class[0], Void.TYPE);
        }
    }

    public String getAgreementName() {
        return agreementName;
    }

    public String getAgreementPrefix() {
        return agreementPrefix;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public void setAgreementPrefix(String agreementPrefix) {
        this.agreementPrefix = agreementPrefix;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }
}
