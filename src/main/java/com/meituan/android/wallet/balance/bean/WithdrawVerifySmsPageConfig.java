/*
 * Describes the SMS verification page: a title, a tip text, and the URLs for the code check and
 * the submit step. WithdrawConfirmResult.getVerifySmsPageConfig fills it in code. The snake_case
 * @SerializedName keys also let Gson read it from JSON with the same key names
 * WithdrawConfirmResult uses for its matching fields. Getters and setters do no checks.
 */
package com.meituan.android.wallet.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WithdrawVerifySmsPageConfig implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("page_title")
    private String pageTitle;
    /**
     * page_tip has no counterpart in WithdrawConfirmResult. There, the tip is formatted from a
     * string resource and the mobile number.
     */
    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("smscode_url")
    private String smscodeUrl;
    @SerializedName("submit_url")
    private String submitUrl;

    /**
     * Runs a registered constructor redirect, if any, through PatchProxy.accessDispatch.
     */
    public WithdrawVerifySmsPageConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70e2dd91e26b2360d8a1c82ddd30519b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70e2dd91e26b2360d8a1c82ddd30519b", new Class[0], Void.TYPE);
        }
    }

    public String getPageTip() {
        return this.pageTip;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public String getSmscodeUrl() {
        return this.smscodeUrl;
    }

    public String getSubmitUrl() {
        return this.submitUrl;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setSmscodeUrl(String smscodeUrl) {
        this.smscodeUrl = smscodeUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    @Override
    public String toString() {
        // A registered redirect supplies the whole string, and the dump below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "24721e45bff1d3884b4260f70d3d4b28", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "24721e45bff1d3884b4260f70d3d4b28", new Class[0], String.class);
        }
        // Every field is quoted, so a null one prints as 'null'.
        return "WithdrawVerifySmsPageConfig{" +
                "pageTitle='" + this.pageTitle + '\'' +
                ", pageTip='" + this.pageTip + '\'' +
                ", smscodeUrl='" + this.smscodeUrl + '\'' +
                ", submitUrl='" + this.submitUrl + '\'' +
                '}';
    }
}
