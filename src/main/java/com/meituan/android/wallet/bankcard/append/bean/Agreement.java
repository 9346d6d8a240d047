/*
 * Describes one agreement row with a name, a URL and two independent flags, canCheck and
 * isChecked, each with its own accessor. Nothing ties the flags together: setIsChecked(true) is
 * accepted even while canCheck is false, so callers must enforce any rule between them.
 */
package com.meituan.android.wallet.bankcard.append.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class Agreement implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String agreementName;
    private String agreementUrl;
    /**
     * Both booleans default to false, so an instance whose flags were never set is neither
     * checkable nor checked.
     */
    private boolean canCheck;
    private boolean isChecked;

    public Agreement() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8257f588706a3f4e58380a854e5f18f9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8257f588706a3f4e58380a854e5f18f9", new Class[0], Void.TYPE);
        }
    }

    public boolean canCheck() {
        return this.canCheck;
    }

    public String getAgreementName() {
        return this.agreementName;
    }

    public String getAgreementUrl() {
        return this.agreementUrl;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
