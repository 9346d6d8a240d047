/*
 * Holds the four strings of one JSON object, read from the keys page_tip, button, agreement_name
 * and agreement_url, and exposes them through plain getters and setters. Each @SerializedName ties
 * a field to its JSON key, so the Java field names can change freely but the annotation strings
 * must match the payload. A field whose key is absent from the JSON stays null.
 */
package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class AgreementPageData implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keep this value fixed; if it changes, Java serialization rejects previously stored instances
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -7067196921252155867L;
    @SerializedName("page_tip")
    private String pageTip;
    @SerializedName("button")
    private String buttonTxt;
    @SerializedName("agreement_name")
    private String agreementName;
    @SerializedName("agreement_url")
    private String agreementUrl;

    /**
     * accessDispatch runs only when PatchProxy.isSupport returns true; otherwise the constructor
     * does nothing and every field starts null.
     */
    public AgreementPageData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d0357952845d3b303e04893e2f47887", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d0357952845d3b303e04893e2f47887", new Class[0], Void.TYPE);
        }
    }

    public String getAgreementName() {
        return this.agreementName;
    }

    public String getAgreementUrl() {
        return this.agreementUrl;
    }

    public String getButtonTxt() {
        return this.buttonTxt;
    }

    public String getPageTip() {
        return this.pageTip;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setButtonTxt(String buttonTxt) {
        this.buttonTxt = buttonTxt;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }
}
