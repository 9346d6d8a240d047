/*
 * Holds the reply to a withdraw confirmation and turns it into the configuration for the SMS
 * verification page. Gson fills the fields, four of them from snake_case keys.
 * getVerifySmsPageConfig copies smscodeUrl, submitUrl and pageTitle into a new
 * WithdrawVerifySmsPageConfig. It then builds that page's tip by formatting a string resource with
 * the mobile number. The values are read at call time, so setters used after the call do not reach
 * a config that was already built.
 */
package com.meituan.android.wallet.balance.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WithdrawConfirmResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String resultUrl;
    @SerializedName("page_title")
    private String pageTitle;
    @SerializedName("mobile")
    private String mobile; // 手机号
    @SerializedName("smscode_url")
    private String smscodeUrl; // 验证码验证页面
    @SerializedName("submit_url")
    private String submitUrl;

    public WithdrawConfirmResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86157e893de080bd28a8cb41c92e1dce", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86157e893de080bd28a8cb41c92e1dce", new Class[0], Void.TYPE);
        }
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public String getResultUrl() {
        return this.resultUrl;
    }

    public String getSmscodeUrl() {
        return this.smscodeUrl;
    }

    public String getSubmitUrl() {
        return this.submitUrl;
    }

    /**
     * Builds a fresh config on every call, so callers can change the returned object without
     * touching this one. The context is used only to load the tip resource, and it must be
     * non-null because getString is called on it.
     */
    public WithdrawVerifySmsPageConfig getVerifySmsPageConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "66183ea191dce3f64e159fb3c2cd4b6a", 4611686018427387904L, new Class[]{Context.class}, WithdrawVerifySmsPageConfig.class)) {
            return (WithdrawVerifySmsPageConfig) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "66183ea191dce3f64e159fb3c2cd4b6a", new Class[]{Context.class}, WithdrawVerifySmsPageConfig.class);
        }
        // The constructor redirect check also runs here, since this is an ordinary new call.
        WithdrawVerifySmsPageConfig withdrawVerifySmsPageConfig = new WithdrawVerifySmsPageConfig();
        withdrawVerifySmsPageConfig.setSmscodeUrl(this.smscodeUrl);
        withdrawVerifySmsPageConfig.setSubmitUrl(this.submitUrl);
        withdrawVerifySmsPageConfig.setPageTitle(this.pageTitle);
        // The resource text is the format pattern and mobile is its single argument. If the
        // pattern uses %s, a null mobile comes out as the text null.
        withdrawVerifySmsPageConfig.setPageTip(String.format(context.getString(com.meituan.android.library.R.string.wallet__withdraw_verify_sms_tip), this.mobile));
        return withdrawVerifySmsPageConfig;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e428fd320d76fe415e5a997701f9e01a", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e428fd320d76fe415e5a997701f9e01a", new Class[0], String.class);
        }
        // This output includes the phone number in full, as stored.
        return "WithdrawConfirmResult{" +
                "resultUrl='" + this.resultUrl + '\'' +
                ", pageTitle='" + this.pageTitle + '\'' +
                ", mobile='" + this.mobile + '\'' +
                ", smscodeUrl='" + this.smscodeUrl + '\'' +
                ", submitUrl='" + this.submitUrl + '\'' +
                '}';
    }
}
